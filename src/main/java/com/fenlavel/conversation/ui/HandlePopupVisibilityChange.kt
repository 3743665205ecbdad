/*
 * Reacts to a change in composer popup visibility. Any visible popup plays a clock-tick haptic,
 * and GONE does nothing.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.view.View
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility
import com.fenlavel.designsystem.utils.HapticFeedbackType
import com.fenlavel.ui.ImeUtils
import app.ui.design.HapticFeedback

fun handlePopupVisibilityChange(composerPopupVisibility: ComposerPopupVisibility, advancedHapticFeedback: HapticFeedback, context: Context, view: View) {
    if (composerPopupVisibility != ComposerPopupVisibility.GONE) {
        advancedHapticFeedback.perform(HapticFeedbackType.CLOCK_TICK)
        // Only ACCOUNT_SWITCHER also hides the soft keyboard; other visible popups leave it open.
        if (composerPopupVisibility == ComposerPopupVisibility.ACCOUNT_SWITCHER) {
            ImeUtils.hideKeyboard(context, view)
        }
    }
}
