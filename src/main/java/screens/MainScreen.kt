/*
 * Main screen content: AnimationScreen with one action that opens the system Cast settings and one
 * that opens FragmentHostActivity for the manual screens.
 */
package screens

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import com.elmevel.mirrorlinkc.main.presentation.animation.AnimationScreen
import composition.ComposableContent

object MainScreen {
    @JvmField
    val content = ComposableContent {
        // Needs an Activity as the composition's context; any other context throws
        // ClassCastException here.
        val activity = LocalContext.current as Activity
        AnimationScreen(
            activity,
            onCameraClick = {
                try {
                    activity.startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (e: Exception) {
                    // Catches ActivityNotFoundException when no app handles the Cast settings
                    // action, as MainScreenTest provokes.
                    Toast.makeText(activity, "Something went wrong: " + e.message, Toast.LENGTH_LONG).show()
                }
            },
            onManualClick = { activity.startActivity(Intent(activity, FragmentHostActivity::class.java)) }
        )
    }
}
