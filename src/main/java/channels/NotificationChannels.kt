/*
 * Registers the low-importance CASTING channel, named from R.string.casting.
 */
package channels

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.elmevel.mirrorlinkc.R

object NotificationChannels {
    const val CASTING = "mirror_link_casting"

    @JvmStatic
    fun register(context: Context) {
        // Creating a channel whose id already exists updates it rather than adding a second one,
        // so register can run on every start; before Android 8 this does nothing.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(CASTING, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.casting))
                .build()
        )
    }
}
