// Shim: finds the navigation controller of a view, handing on to androidx.navigation.
package nav;

import android.view.View;

import androidx.navigation.Navigation;

public final class NavFinder {
    public static NavHandle find(View view) { return new NavHandle(Navigation.findNavController(view)); }
}
