// Stand-in for foundation-layout's WindowInsetsPaddingKt facade (Kotlin callers change the import):
// c(modifier, insets) = Modifier.windowInsetsPadding(insets).
package androidx.compose.foundation.layout.lowered

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier

object WindowInsetsPaddingKt {
    @JvmStatic
    fun c(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}
