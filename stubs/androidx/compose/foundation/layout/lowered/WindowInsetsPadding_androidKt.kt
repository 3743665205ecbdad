// Stand-in for foundation-layout's WindowInsetsPadding_androidKt facade (Kotlin callers change the
// import), letters in the file's declaration order of the paddings the app keeps: a =
// safeDrawingPadding (screen scaffolds), b = statusBarsPadding (top-aligned close buttons, the web
// view), c = imePadding (scaffolds with text fields).
package androidx.compose.foundation.layout.lowered

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

object WindowInsetsPadding_androidKt {
    @JvmStatic fun a(modifier: Modifier): Modifier = modifier.safeDrawingPadding()
    @JvmStatic fun b(modifier: Modifier): Modifier = modifier.statusBarsPadding()
    @JvmStatic fun c(modifier: Modifier): Modifier = modifier.imePadding()
}
