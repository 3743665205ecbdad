// Stand-in for foundation's TapGestureDetectorKt file facade (Kotlin can't see facades), with the
// member the lowered code calls: `f(scope, onDoubleTap, onLongPress, onTap)` is detectTapGestures
// with the default onPress. Callers' import line changes to this package.
package androidx.compose.foundation.gestures.lowered

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

object TapGestureDetectorKt {
    /** detectTapGestures(onDoubleTap, onLongPress, onTap = onTap) */
    suspend fun f(
        scope: PointerInputScope,
        onDoubleTap: ((Offset) -> Unit)?,
        onLongPress: ((Offset) -> Unit)?,
        onTap: ((Offset) -> Unit)?,
    ) = scope.detectTapGestures(onDoubleTap = onDoubleTap, onLongPress = onLongPress, onTap = onTap)
}
