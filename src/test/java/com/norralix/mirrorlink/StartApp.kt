/*
 * Uses a 360 by 760 dp xhdpi screen and native graphics so views really draw into a bitmap; it
 * asserts nothing.
 */
package com.norralix.mirrorlink

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** Starts the app under Robolectric (`mvn -q test-compile exec:exec@start`) and saves its main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // Frames come only as the clock is moved, else the endless animation keeps the looper busy.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lottie parses the animation on a background thread; let it finish and recompose.
        repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)) }
        val decor = activity.window.decorView
        // The bitmap matches the decor's laid-out size, e.g. 720 px wide for a full 360 dp width
        // at xhdpi's density of 2.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/main-screen.png").absoluteFile
        // PNG is lossless, so the quality of 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen: $out")
    }
}
