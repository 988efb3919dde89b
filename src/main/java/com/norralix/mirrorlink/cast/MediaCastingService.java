/*
 * Keeps a MediaSession active for the whole life of the service and shows an ongoing casting
 * notification. onCreate registers the notification channels and creates the session in a playing
 * state with empty metadata. Each onStartCommand sets the title from the device_name extra, builds
 * a notification that opens MainActivity and puts the service in the foreground. onDestroy
 * deactivates and releases the session.
 */
package com.norralix.mirrorlink.cast;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.IBinder;

import channels.NotificationChannels;

import com.elmevel.mirrorlinkc.R;
import com.norralix.mirrorlink.MainActivity;

import compat.NotificationBuilder;

import foreground.ForegroundStarter;

import kotlin.text.StringsKt;

/**
 * Foreground service that keeps an active media session while casting.
 */
public final class MediaCastingService extends Service {

    private MediaSession mediaSession;

    @Override
    public final IBinder onBind(Intent intent) { return null; }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The channels are registered before onStartCommand builds the notification on
        // NotificationChannels.CASTING.
        NotificationChannels.register(this);
        
        mediaSession = new MediaSession(this, "MirrorLinkCastSession");

        // Only the stop action is offered, and the state is playing at position 0 with speed 1.0.
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_STOP)
                .setState(PlaybackState.STATE_PLAYING, 0, 1.0f)
                .build());

        // The metadata stays empty until onStartCommand supplies the device name.
        mediaSession.setMetadata(new MediaMetadata.Builder().build());

        mediaSession.setActive(true);
    }

    @Override
    public final void onDestroy() {
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
        // The field is cleared after release, so the null checks elsewhere skip a released
        // session.
        mediaSession = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra becomes empty, and an empty or whitespace name falls
        // back, e.g. "  " gives "Casting to your device".
        String deviceName = intent != null ? intent.getStringExtra("device_name") : null;
        if (deviceName == null) deviceName = "";
        if (StringsKt.isBlank(deviceName)) deviceName = "your device";
        
        if (mediaSession != null) {
            mediaSession.setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, "Casting to " + deviceName)
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, getString(R.string.app_name))
                    .build());
        }

        Intent deepLinkIntent = new Intent(this, MainActivity.class);
        // These flags bring an existing MainActivity to the top instead of stacking a new one.
        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across calls and
        // updates it in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, deepLinkIntent, 
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder builder = new NotificationBuilder(this, NotificationChannels.CASTING);
        builder.notification.icon = R.drawable.ic_cast_notification;
        builder.title = NotificationBuilder.trimText(getString(R.string.app_name));
        builder.text = NotificationBuilder.trimText("Casting to " + deviceName);
        builder.addFlag(Notification.FLAG_ONGOING_EVENT);
        builder.silent = true;
        builder.color = -1;
        builder.category = Notification.CATEGORY_SERVICE;
        builder.contentIntent = pendingIntent;

        Notification notification = builder.build();
        
        // On API 34 and above the start goes through ForegroundStarter; older versions call
        // startForeground directly with its notification ID.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundStarter.start(this, notification);
        } else {
            startForeground(ForegroundStarter.NOTIFICATION_ID, notification);
        }

        // The system does not recreate the service after it kills it.
        return START_NOT_STICKY;
    }
}
