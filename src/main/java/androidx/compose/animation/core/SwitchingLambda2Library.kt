package androidx.compose.animation.core

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.CombinedClickableNode
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.contextmenu.modifier.translateRootToDestination
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.AnimationFrameHandler
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.LayoutCoordinates
import com.materialkolor.dynamiccolor.MaterialDynamicColors
import com.materialkolor.scheme.DynamicScheme

// Library branches of the R8-merged holder SwitchingLambda2, kept out of the build
// (excluded.txt): cases 0, 1, 3-6 and 14 are copies of library lambdas (animation-core's animate()
// block, foundation's combined clickable, text drag and text field selection, material3's
// animation frame handler, the Compose runtime's movable content, material-kolor's dynamic
// colours) that the served artifacts hold;
// SwitchingLambda2.kt keeps the app's cases.
public class SwitchingLambda2Library(
    public val target: Any?,
    public val caseIndex: Int
) : Function1<Any?, Any?> {
    public override operator fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val block = target as (Any?, Float) -> Unit
                val scope = p1 as AnimationScope<*, *>
                // The velocity vector is cast to AnimationVector1D, so this case only accepts
                // single-value animations. Any other vector type throws ClassCastException.
                block(scope.value, (scope.velocityVector as AnimationVector1D).value)
                Unit
            }
            1 -> {
                val node: AbstractClickableNode = target as CombinedClickableNode
                p1 as Offset
                // A click on a disabled node is ignored. The Offset argument is checked for its
                // type but otherwise unused.
                if(node.enabled) {
                    node.onClick.invoke()
                }
                Unit
            }
            3 -> {
                val observer = target as TextDragObserver
                val change = p1 as PointerInputChange
                observer.onDrag(change.positionChange())
                // The change is consumed after the drag is reported, so other pointer handlers
                // that check consumption do not also act on it.
                change.consume()
                Unit
            }
            4 -> {
                val manager = target as TextFieldSelectionManager
                val coordinates: LayoutCoordinates = p1 as LayoutCoordinates
                val contentRect: Rect = manager.getContentRect()
                val state: LegacyTextFieldState? = manager.state
                // The result is null when the manager has no state, or when that state has no
                // layout coordinates yet. Otherwise the content rect is translated into the given
                // coordinates.
                if(state == null) {
                    null
                } else {
                    val stateCoordinates: LayoutCoordinates? = state.layoutCoordinates
                    if(stateCoordinates == null) {
                        null
                    } else {
                        translateRootToDestination(contentRect, stateCoordinates, coordinates)
                    }
                }
            }
            5 -> {
                val handler = target as AnimationFrameHandler
                ((p1 as AnimationScope<*, *>).value as Number).toFloat()
                handler.onFrame()
                Unit
            }
            6 -> {
                val composition = target as ControlledComposition
                (p1 as MovableContentStateReference).composition == composition
            }
            14 -> {
                val colors = target as MaterialDynamicColors
                p1 as DynamicScheme
                // The DynamicScheme argument is checked for its type only. The result depends on
                // colors alone.
                colors.backgroundColor()
            }
            else -> null
        }
}
