package com.fenlavel.conversation.ui.components.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.l1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fenlavel.android.messageformat.MatrixBodyParseResult
import com.fenlavel.android.messageformat.MatrixBodyRenderState
import com.fenlavel.android.messageformat.MatrixFormatInteractionState
import com.fenlavel.database.persistent.messages.MessageExpiryEntity

/**
 * Lays out message text that may exceed maxLines, passing a link text body and a trailing
 * TextContentColumn to RenderInlineContent.
 */
class OverflowTextContent(
    val messageFormat: MatrixBodyRenderState,
    val textAnnotations: MatrixFormatInteractionState,
    val onTextClick: Function0<*>,
    val linkHandler: MatrixBodyParseResult,
    val text: String,
    val isSelectable: Boolean,
    val textStyle: TextStyle,
    val selectionColor: Color,
    val message: MessageExpiryEntity,
    val isMine: Boolean,
) : Function5<Modifier, Int, Function1<Any?, Unit>, Composer, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        maxLines: Int,
        overflowOnTextLayout: Function1<Any?, Unit>,
        composer: Composer,
        changed: Int
    ) {
        // Mark each parameter as changed or unchanged unless the caller already knows.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(modifier)) 4 else 2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(maxLines)) 32 else 16
        }
        if ((changed and 384) == 0) {
            dirty = dirty or if (composer.changedInstance(overflowOnTextLayout)) 256 else 128
        }
        // Skips only when every tracked parameter is reported unchanged and recomposition is not
        // forced.
        if (composer.shouldExecute((dirty and 1171) != 1170, dirty and 1)) {
            var rememberedValue = composer.rememberedValue()
            // The holder is remembered without keys, so it outlives parameter changes and resets
            // only when this slot leaves composition.
            if (rememberedValue === Composer.Empty) {
                rememberedValue = androidx.compose.runtime.o_2.k(null)
                composer.updateRememberedValue(rememberedValue)
            }
            val snapshotState = rememberedValue as l1_2
            // The same holder is read here and passed to LinkTextContent as overflowState. The
            // modifier's change bits are shifted left by 9 to fill the fourth argument's 3-bit
            // slot (bits 10–12).
            RenderInlineContent(
                snapshotState.value as androidx.compose.ui.text.l0_2?,
                androidx.compose.runtime.internal.k_2.c(
                    -1043340336,
                    LinkTextContent(
                        messageFormat,
                        textAnnotations,
                        onTextClick,
                        linkHandler,
                        text,
                        isSelectable,
                        maxLines,
                        textStyle,
                        selectionColor,
                        overflowOnTextLayout,
                        snapshotState
                    ),
                    composer
                ),
                androidx.compose.runtime.internal.k_2.c(
                    1408877713,
                    TextContentColumn(message, isMine, selectionColor),
                    composer
                ),
                modifier,
                true,
                composer,
                0x61b8 or (dirty shl 9 and 0x1c00)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
