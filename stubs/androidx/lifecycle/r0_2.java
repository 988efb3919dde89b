// Shim: the view-tree owner lookups under the names the code calls, handing on to androidx.lifecycle.
package androidx.lifecycle;

import android.view.View;

public final class r0_2 {
    public static LifecycleOwner d(View view) { return ViewTreeLifecycleOwner.get(view); }

    public static ViewModelStoreOwner e(View view) { return ViewTreeViewModelStoreOwner.get(view); }
}
