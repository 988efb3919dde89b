/*
 * Only inflates activity_host. The nav_host fragment in that layout builds the screens, and
 * FragmentActivity restores them after recreation.
 */
package screens

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.elmevel.mirrorlinkc.R

/** Hosts the fragment screens on the navigation graph, starting at the home menu. */
class FragmentHostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host)
    }
}
