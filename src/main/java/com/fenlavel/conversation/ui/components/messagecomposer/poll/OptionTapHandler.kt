package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Sets the flag, clears focus and performs a long-press haptic feedback.
internal fun OptionTapHandler(
    dialogVisible: MutableState<Boolean>,
    focusManager: FocusManager,
    hapticFeedback: HapticFeedback,
): (Offset) -> Unit =
    {
        dialogVisible.value = true
        focusManager.clearFocus(force = true)
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
