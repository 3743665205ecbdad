/*
 * Renders a check-icon button inside an animated-visibility block, deciding from the draft state
 * whether it shows and whether it gets a click handler.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.fenlavel.android.R

class AnimatedVisibilityContent(
    val visible: Boolean,
    val state: ThemeColors,
    @JvmField
    val onClick: () -> Unit,
    @JvmField
    val tint: Long,
    @JvmField
    val onAction: () -> Unit
): Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val icon = painterResource(R.drawable.ic_check, composer, 0)
        // The button shows only when visible is true and the draft text has a non-whitespace
        // character; an empty or all-blank draft hides it.
        val show = visible && !state.textState().text.isBlank()

        // onClick is handed on only for a pre-edit state whose message has echo info or a
        // scheduled retry; any other state passes null.
        val onClick = run {
            val message = (state as? ThemeColors.PreEditableState)?.getPreEditMessage()
            if (message != null && (message.message.hasEchoInfo() || message.message.echoInfo?.isRetryScheduled() == true)) {
                this.onClick
            } else null
        }

        ComposerIconButton(show, tint, icon, onAction, onClick, composer, Painter.`$stable` shl 6, 0)
    }
}
