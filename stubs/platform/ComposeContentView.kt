// Shim: a Compose host view under the names the code calls (composition, content, layout params).
package platform

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import composition.ComposableContent

class ComposeContentView(context: Context) : AbstractComposeView(context) {
    private val content = mutableStateOf<ComposableContent?>(null)

    fun setContent(content: ComposableContent) {
        this.content.value = content
        if (isAttachedToWindow) createComposition()
    }

    @Composable
    override fun Content() {
        content.value?.body?.invoke()
    }
}
