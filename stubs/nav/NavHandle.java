// Shim: the navigate call the code makes, handing on to an androidx.navigation NavController.
package nav;

import android.os.Bundle;

import androidx.navigation.NavController;

public final class NavHandle {
    public final NavController controller;

    public NavHandle(NavController controller) { this.controller = controller; }

    public void navigate(int destinationId, Bundle args) { controller.navigate(destinationId, args); }
}
