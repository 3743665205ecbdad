package pointer

import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.geometry.Offset

/**
 * A representation of an individual pointer's input state.
 */
class IndirectPointerInputChange(
    /**
     * The pointer's identification.
     */
    val id: PointerId,

    /**
     * The uptime of this pointer state.
     */
    val uptimeMillis: Long,

    /**
     * The position of the pointer.
     */
    val position: Offset,

    /**
     * Whether the pointer is pressed.
     */
    val pressed: Boolean,

    val pressure: Float,

    /**
     * The previously recorded uptime.
     */
    val previousUptimeMillis: Long,

    /**
     * The previously recorded position.
     */
    val previousPosition: Offset,

    /**
     * The previously recorded pressed state.
     */
    val previousPressed: Boolean,

) {
    /**
     * Whether or not the change has been consumed.
     */
    internal var consumed: Boolean = false
        /**
         * Only this class can write consumed; other code can read it but never reset it.
         */
        private set

    /**
     * Every constructor value plus consumed, printed as isConsumed. With no equals override,
     * instances compare by identity.
     */
    override fun toString(): String =
        "IndirectPointerInputChange(" +
                "id=${id}, " +
                "uptimeMillis=${uptimeMillis}, " +
                "position=${position}, " +
                "pressed=${pressed}, " +
                "pressure=${pressure}, " +
                "previousUptimeMillis=${previousUptimeMillis}, " +
                "previousPosition=${previousPosition}, " +
                "previousPressed=${previousPressed}, " +
                "isConsumed=${consumed}" +
                ")"

}
