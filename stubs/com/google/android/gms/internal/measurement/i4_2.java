// Shim: the edge-to-edge implementation interface under the names the code calls (activity.EdgeToEdge*).
package com.google.android.gms.internal.measurement;

import android.view.View;
import android.view.Window;

import activity.BarStyle;

public interface i4_2 {
    /** Lays the window out behind the system bars and styles both bars. */
    void E(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);

    /** Sets the display-cutout mode. */
    void k(Window window);
}
