/*
 * Robolectric tests of interstitial ads that judge behaviour mostly by log lines, which a Timber
 * tree collects in log. One test leaves and returns to MainActivity and expects the loading
 * dialog, then the resume ad, then one callback. The other walks showInterstitial through ads off,
 * no ad yet, a loaded ad and a screen destroyed during the wait.
 */
package com.elmevel.mirrorlinkc

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elmevel.mirrorlinkc.util.Shared
import com.elmevel.mirrorlinkc.util.ads.InterManager
import com.norralix.mirrorlink.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val log = mutableListOf<String>()

    /**
     * Planted per test instance, since JUnit makes one instance per test; uprootAll after each
     * test keeps old trees from collecting later tests' messages.
     */
    init {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                log += message
            }
        })
    }

    @After
    fun uproot() = Timber.uprootAll()

    /** Lets the loading dialog's two seconds pass, then whatever the ad posts. */
    private fun waitForAd() {
        // idleFor moves the paused clock two seconds so the delayed posts run; idle then runs
        // whatever those posts queued, without moving time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun restartShowsResumeAdThenRunsCallbackOnce() {
        // Frames come only as the clock is moved, else the endless animation keeps the looper busy.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
        // Stopping and then restarting stands for leaving and returning, which brings the resume
        // ad with a ResumeCallback of id 29.
        controller.stop().restart()
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)
        // The callback waits for the ad, so it must not run while the dialog is up.
        assertFalse("resume 29: ad closed" in log)
        waitForAd()
        assertFalse(dialog.isShowing)
        // Counting, rather than only looking for the line, catches a callback that runs twice.
        assertEquals(1, log.count { it == "resume 29: ad closed" })
    }

    @Test
    fun interstitialGateNoShowReloadAndShowEachCloseOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences(Shared.PREFS, 0)
        var closed = 0
        val listener = object : InterManager.OnAdClosedListener {
            override fun onAdClosed() {
                closed++
            }
        }
        prefs.edit().putBoolean("can_show_ads", false).commit()
        InterManager.showInterstitial(2, activity, listener)
        assertEquals(1, closed)
        assertNull(ShadowDialog.getLatestDialog())

        prefs.edit().putBoolean("can_show_ads", true).commit()
        InterManager.showInterstitial(2, activity, listener)
        waitForAd()
        assertEquals(2, closed)
        // No ad was loaded yet, so the call logs "no show 2", starts loading slot 2 and still
        // closes.
        assertTrue("no show 2" in log && "loadAdmobInter 2" in log)

        InterManager.showInterstitial(2, activity, listener)
        waitForAd()
        assertTrue("show 2" in log)
        assertEquals(3, closed)

        // The screen goes away during the two seconds: no ad on it, and the caller still goes on.
        val gone = Robolectric.buildActivity(Activity::class.java).setup()
        InterManager.showInterstitial(2, gone.get(), listener)
        gone.pause().stop().destroy()
        waitForAd()
        // Still only one "show 2", from the earlier call: the destroyed screen got no ad, yet the
        // listener ran a fourth time.
        assertEquals(1, log.count { it == "show 2" })
        assertEquals(4, closed)
    }
}
