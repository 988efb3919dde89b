// Shim: the saved-state owner lookup under the name the code calls, handing on to androidx.savedstate.
package com.google.android.gms.internal.measurement;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public final class l4_2 {
    public static SavedStateRegistryOwner q(View view) { return ViewTreeSavedStateRegistryOwner.get(view); }
}
