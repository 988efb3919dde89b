// Shim: the dark-mode test a bar style uses, under the name the code calls: true in night mode.
package theme

import android.content.res.Configuration
import android.content.res.Resources

class DarkModeDetector(@Suppress("unused") private val id: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources) =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
