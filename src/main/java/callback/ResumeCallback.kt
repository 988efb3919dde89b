/*
 * Logs "resume <id>: ad closed" when the resume ad closes; AdsTest counts that exact line.
 */
package callback

import com.elmevel.mirrorlinkc.util.ads.InterManager
import timber.log.Timber

class ResumeCallback(val id: Int) : InterManager.OnAdClosedListener {
    override fun onAdClosed() {
        Timber.tag("resume").d("resume %d: ad closed", id)
    }
}
