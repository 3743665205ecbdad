package haptics

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.fenlavel.designsystem.utils.HapticFeedbackType
import com.fenlavel.designsystem.utils.LocalAdvancedHapticFeedback

/**
 * Clickable that plays [hapticFeedbackType] through the theme's haptic feedback handler before it
 * runs [onClick] ([HapticFeedbackType.NO_HAPTICS] plays nothing).
 */
fun Modifier.hapticClickable(
    interactionSource: MutableInteractionSource?,
    hapticFeedbackType: HapticFeedbackType,
    onClick: () -> Unit,
): Modifier = composed {
    val haptics = LocalAdvancedHapticFeedback.current
    clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        onClick = {
            haptics.perform(hapticFeedbackType)
            onClick()
        },
    )
}
