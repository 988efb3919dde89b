// Shim: the layout params a Compose content view is set with (as androidx.activity.compose uses).
package compose

import android.view.ViewGroup

object ContentSupport {
    @JvmField val defaultLayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
