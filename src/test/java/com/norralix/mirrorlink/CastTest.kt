/*
 * Robolectric tests of casting as MirrorLinkApplication starts it: the container's cast manager,
 * consent state and resume action, the manifest's cast options, the start and stop of
 * MediaCastingService with a session, its notification text and the release of its media session.
 * castingText builds and starts the service with a given intent, checks the foreground
 * notification's id and title, and returns its text.
 */
package com.norralix.mirrorlink

import android.app.Notification
import android.content.Intent
import android.media.session.MediaSession
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.CastContext
import com.norralix.mirrorlink.cast.MediaCastingService
import consent.ConsentState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resume.ResumeAction

@RunWith(RobolectricTestRunner::class)
class CastTest {
    /**
     * The application comes from the manifest, so its own startup has run before each test body.
     */
    private val app = ApplicationProvider.getApplicationContext<MirrorLinkApplication>()
    private val castManager get() = app.container.castManager

    private fun castingText(intent: Intent?): String {
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1; the foreground
        // notification is read afterwards.
        val service = Robolectric.buildService(MediaCastingService::class.java, intent).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(1801, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Mirror Link", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    }

    @Test
    fun appStartFillsContainerLoadsConsentAndStartsCast() {
        assertTrue(castManager.castAvailable.value)
        assertEquals(listOf("com.google.android.gms.cast.CATEGORY_CAST/CC1AD845"), castManager.routeSelector!!.controlCategories)
        assertTrue(app.container.resumeAction is ResumeAction)
        val consent = app.container.consent
        // Waits until the state says loaded; withTimeout fails the test after 5 s instead of
        // hanging.
        runBlocking { withTimeout(5000) { consent.state.first { it.loaded } } }
        assertEquals(ConsentState(canRequestAds = false, loaded = true), consent.state.value)
    }

    @Test
    fun castOptionsComeFromTheManifestsProvider() {
        assertEquals("CC1AD845", CastContext.getSharedInstance(app).castOptions.receiverApplicationId)
    }

    @Test
    fun sessionStartPostsCastingNotificationAndSessionEndStopsService() {
        val sessions = castManager.castContext!!.sessionManager
        // This reaches CastManager's listener only if that listener is registered with this
        // session manager.
        sessions.startSession("Living Room TV")
        val started = shadowOf(app).nextStartedService
        assertEquals(MediaCastingService::class.java.name, started.component!!.className)
        assertEquals("Casting to Living Room TV", castingText(started))
        sessions.endCurrentSession()
        assertEquals(MediaCastingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun blankOrMissingDeviceNameGivesYourDevice() {
        // A name of only spaces counts as blank.
        assertEquals("Casting to your device", castingText(Intent().putExtra("device_name", " ")))
        // A null intent has no extras at all, which covers the missing case.
        assertEquals("Casting to your device", castingText(null))
    }

    @Test
    fun destroyReleasesMediaSession() {
        val controller = Robolectric.buildService(MediaCastingService::class.java).create()
        // Uses reflection because mediaSession is private.
        val field = MediaCastingService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }
        val session = field.get(controller.get()) as MediaSession
        assertTrue(session.isActive)
        controller.destroy()
        assertFalse(session.isActive)
        // destroy both deactivates the session and clears the field.
        assertNull(field.get(controller.get()))
    }
}
