/*
 * Hands the activity and callback to InterManager.showInterstitial; once the ad closes, the
 * callback logs its id.
 */
package resume

import android.app.Activity
import callback.ResumeCallback
import com.elmevel.mirrorlinkc.util.ads.InterManager

/** Shows the resume ad (slot 3) when the app comes back; the callback runs once it has closed. */
class ResumeAction {
    fun run(activity: Activity, callback: ResumeCallback, @Suppress("UNUSED_PARAMETER") force: Boolean) {
        InterManager.showInterstitial(3, activity, callback)
    }
}
