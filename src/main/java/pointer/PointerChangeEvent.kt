/*
 * Bundles pointer changes with a raw type and the source MotionEvent, and rejects an empty change
 * list.
 */
package pointer

import android.view.MotionEvent

class PointerChangeEvent(

     val changes: ArrayList<IndirectPointerInputChange>,

    val rawType: Int,

    val motionEvent: MotionEvent,
) {

    init {
        // An empty list throws IllegalArgumentException.
        require(changes.isNotEmpty()) {
            "changes cannot be empty"
        }

    }

}
