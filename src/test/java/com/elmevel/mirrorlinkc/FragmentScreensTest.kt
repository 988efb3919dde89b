/*
 * Robolectric tests that drive FragmentHostActivity's screens through its navigation graph; click
 * presses a view, runs what the press queued and returns the fragment now shown. They cover the
 * menu routes, the stored consent answer and native ad, the Rate us fallback, the cast screen's
 * ad-before-action order with its npa extra, and the manual banner's size.
 */
package com.elmevel.mirrorlinkc

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.elmevel.mirrorlinkc.ui.connection.ConnectionFragment
import com.elmevel.mirrorlinkc.ui.manual.ManualFragment
import com.elmevel.mirrorlinkc.ui.privacy.PrivacyFragment
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import screens.FragmentHostActivity

@RunWith(RobolectricTestRunner::class)
class FragmentScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: FragmentHostActivity
    /**
     * Lazy because activity is set only in open; reading host earlier would hit the uninitialised
     * lateinit.
     */
    private val host by lazy { activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(id: Int): Fragment {
        activity.findViewById<View>(id)!!.performClick()
        idle()
        // NavHostFragment makes the destination it navigated to the primary navigation fragment,
        // so this is the screen the click opened.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Opens the home menu and lets its consent update and native ad arrive. */
    private fun open() {
        activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        idle()
    }

    @Test
    fun homeMenuReachesCastManualAndPrivacyScreens() {
        open()
        for ((button, screen) in listOf(
            R.id.btnStart to ConnectionFragment::class.java,
            R.id.btnReadManual to ManualFragment::class.java,
            R.id.btnPrivacyPolicy to PrivacyFragment::class.java
        )) {
            val fragment = click(button)
            assertEquals(screen, fragment.javaClass)
            assertNotNull(fragment.view)
            host.navController.popBackStack()
            idle()
        }
    }

    @Test
    fun homeStoresConsentAnswerAndShowsNativeAd() {
        // Set before open so the home screen's consent update reports NON_PERSONALIZED.
        ConsentInformation.getInstance(app).consentStatus = ConsentStatus.NON_PERSONALIZED
        open()
        // The default here is true, so only a stored false passes; the home fragment's prefs are
        // the "EuConsent" file.
        assertFalse(app.getSharedPreferences("EuConsent", 0).getBoolean("isyes", true))
        val ad = activity.findViewById<TextView>(R.id.nativeAdView)!!
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("Ad", ad.text.toString())
    }

    @Test
    fun rateUsOpensStoreElseWebPage() {
        open()
        click(R.id.btnRateUs)
        // Robolectric starts any intent while activity checking is off, so the market link is
        // taken first.
        assertEquals("market://details?id=com.elmevel.mirrorlinkc", shadowOf(app).nextStartedActivity.dataString)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elmevel.mirrorlinkc"))
        // Only the web link gets a handler, so once checking is on the market intent throws and
        // the web page is opened instead.
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(app).checkActivities(true)
        click(R.id.btnRateUs)
        assertEquals(web.dataString, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun castScreenShowsLoadedAdBeforeTheClickedAction() {
        open()
        val cast = click(R.id.btnStart) as ConnectionFragment
        // The manufacturer after the header depends on the build, so only the prefix is fixed.
        assertTrue(cast.infoText.text.startsWith("Your Device Information:\nManufacturer: "))
        val ad = cast.interstitialAd!!
        // Consent is left at its default here, so the request carries no npa extra, unlike the
        // non-personalised test below.
        assertNull(ad.request.extras.getString("npa"))
        cast.infoButton.performClick()
        assertTrue(ad.isShown)
        assertEquals(R.id.fragmentCast, host.navController.currentDestination!!.id)
        // Runs the ad's queued dismissal, which clears the ad and performs the info button's
        // action, navigating to the manual screen.
        idle()
        assertNull(cast.interstitialAd)
        assertEquals(R.id.nav_manual, host.navController.currentDestination!!.id)
    }

    @Test
    fun castClickWithoutAdActsAtOnceAndNonPersonalisedRequestsCarryNpa() {
        ConsentInformation.getInstance(app).consentStatus = ConsentStatus.NON_PERSONALIZED
        open()
        val cast = click(R.id.btnStart) as ConnectionFragment
        assertEquals("1", cast.interstitialAd!!.request.extras.getString("npa"))
        // Dropping the loaded ad makes the next click act at once.
        cast.interstitialAd = null
        cast.castButton.performClick()
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(app).nextStartedActivity.action)
    }

    private fun assertManualBanner(width: Int, height: Int) {
        open()
        val banner = (click(R.id.btnReadManual) as ManualFragment).adView
        // isLoaded turns true only once the banner's posted load has run, which the idle in click
        // allows.
        assertTrue(banner.adSize!!.isAdaptive && banner.isLoaded)
        assertEquals(width to height, banner.adSize!!.width to banner.adSize!!.height)
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp")
    fun manualBannerHeightScalesWithWidthTier() = assertManualBanner(600, 77)

    /**
     * The screen is only 300 dp tall, so the height drops to the 50 dp floor even though the
     * width, 700 dp, is larger than above.
     */
    @Test
    @Config(qualifiers = "w700dp-h300dp")
    fun manualBannerHeightHasFloorOf50() = assertManualBanner(700, 50)
}
