package app.ui.design

import android.view.View
import com.fenlavel.designsystem.utils.HapticFeedbackType

/**
 * Haptic feedback as the app's screens play it: through the screen's view, or not at all where
 * there is no real view (previews). perform() plays a key press, tick() a clock tick.
 */
sealed class HapticFeedback {
    abstract fun perform(type: HapticFeedbackType)

    fun perform() = perform(HapticFeedbackType.VIRTUAL_KEY)

    fun tick() = perform(HapticFeedbackType.CLOCK_TICK)

    object NoOpHapticFeedback : HapticFeedback() {
        override fun perform(type: HapticFeedbackType) {}
    }

    class ViewHapticFeedback(private val view: View) : HapticFeedback() {
        override fun perform(type: HapticFeedbackType) {
            if (type != HapticFeedbackType.NO_HAPTICS) {
                view.performHapticFeedback(type.constant)
            }
        }
    }
}
