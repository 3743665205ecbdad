/*
 * Declares a node that receives indirect pointer change events for each dispatch pass, along with
 * a cancellation callback.
 */
package pointer

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.DelegatableNode

interface IndirectPointerEventHandler : DelegatableNode {

    fun onPointerEvent(
        pointerEvent: PointerChangeEvent,
        pass: PointerEventPass,
    )

    fun onPointerInputCanceled()

}
