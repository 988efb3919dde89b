// Shim: the edge-to-edge implementation interface (activity.EdgeToEdge* implement it).
package activity;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeImpl {
    /** Lays the window out behind the system bars and styles both bars. */
    void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    /** Sets the display-cutout mode. */
    void adjustLayoutInDisplayCutoutMode(Window window);
}
