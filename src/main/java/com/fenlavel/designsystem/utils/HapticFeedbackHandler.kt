package com.fenlavel.designsystem.utils

import android.view.View

/**
 * Plays haptic feedback of a [HapticFeedbackType] unless the user turned haptics off.
 * [Default] plays nothing; [ViewAdapter] plays through a view of the screen.
 */
abstract class HapticFeedbackHandler {
    private var enabled = true

    val isEnabled: Boolean
        get() = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Plays [type] when haptics are on; [HapticFeedbackType.NO_HAPTICS] plays nothing. */
    fun perform(type: HapticFeedbackType = HapticFeedbackType.VIRTUAL_KEY) {
        if (enabled && type != HapticFeedbackType.NO_HAPTICS) {
            play(type)
        }
    }

    fun performHapticFeedback(type: HapticFeedbackType) = perform(type)

    fun performClick() = perform(HapticFeedbackType.VIRTUAL_KEY)

    protected abstract fun play(type: HapticFeedbackType)

    object Default : HapticFeedbackHandler() {
        override fun play(type: HapticFeedbackType) {}
    }

    class ViewAdapter(private val view: View) : HapticFeedbackHandler() {
        override fun play(type: HapticFeedbackType) {
            view.performHapticFeedback(type.constant)
        }
    }
}
