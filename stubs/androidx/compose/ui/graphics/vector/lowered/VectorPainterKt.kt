// Stand-in for ui's VectorPainterKt facade (Kotlin can't see facades) as the lowered code of Compose
// 1.7+ calls it: c(image, composer) is rememberVectorPainter(image) on the passed Composer.
// Callers' import line changes to this package.
package androidx.compose.ui.graphics.vector.lowered

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

object VectorPainterKt {
    /** rememberVectorPainter(image) */
    @JvmStatic
    fun c(image: ImageVector, composer: Composer): VectorPainter = runComposable(composer, 0) { rememberVectorPainter(image) }
}
