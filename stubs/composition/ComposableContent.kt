// Shim: what a ComposeContentView shows.
package composition

import androidx.compose.runtime.Composable

class ComposableContent(val body: @Composable () -> Unit)
