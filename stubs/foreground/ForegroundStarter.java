// Shim: starts a service in the foreground with its media-playback type, handing on to ServiceCompat.
package foreground;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import androidx.core.app.ServiceCompat;

public final class ForegroundStarter {
    public static final int NOTIFICATION_ID = 1801;

    public static void start(Service service, Notification notification) {
        ServiceCompat.startForeground(service, NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
