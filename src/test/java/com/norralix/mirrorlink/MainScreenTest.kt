/*
 * Compose tests of MainActivity's screen under Robolectric. They check its texts and loaded
 * banner, that Instant mirror opens Cast settings or shows an error toast when nothing handles
 * them, and that Manual mirror starts FragmentHostActivity.
 */
package com.norralix.mirrorlink

import ads.BannerView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.elmevel.mirrorlinkc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import screens.FragmentHostActivity

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: Int) {
        // Scrolls first so a button below the fold is on screen when clicked; waitForIdle lets the
        // click finish.
        rule.onNodeWithText(rule.activity.getString(text)).performScrollTo().performClick()
        rule.waitForIdle()
    }

    /**
     * Searches depth-first: the view itself if it is a BannerView, otherwise the first match among
     * its children in order, and null when there is none.
     */
    private fun banner(view: View): BannerView? = view as? BannerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { banner(group.getChildAt(it)) } }

    @Test
    fun showsAnimationScreenWithBannerBar() {
        for (text in listOf(R.string.enjoy, R.string.instant_mirror, R.string.manual_mirror)) {
            rule.onNodeWithText(rule.activity.getString(text)).assertExists()
        }
        val banner = banner(rule.activity.window.decorView)!!
        assertTrue(banner.isLoaded)
        // 50 dp in pixels, e.g. 100 at density 2; the delta of 1 allows for the rounding in
        // onMeasure.
        assertEquals(50 * rule.activity.resources.displayMetrics.density, banner.height.toFloat(), 1f)
    }

    @Test
    fun instantMirrorOpensCastSettings() {
        click(R.string.instant_mirror)
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(rule.activity.application).nextStartedActivity.action)
    }

    @Test
    fun instantMirrorWithoutCastSettingsShowsToast() {
        // With activity checking on, nothing handles the Cast settings intent, so startActivity
        // throws and MainScreen shows its toast.
        shadowOf(rule.activity.application).checkActivities(true)
        click(R.string.instant_mirror)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong: "))
    }

    @Test
    fun manualMirrorOpensFragmentScreens() {
        click(R.string.manual_mirror)
        val next = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, next.component!!.className)
    }
}
