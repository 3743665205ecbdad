/*
 * Composes a message body with an expiry overlay and passes a stored text layout result to
 * RenderInlineContent. A holder kept in the composer's remembered slot carries that layout between
 * the text body and this function. The text body and the overlay are each wrapped as composable
 * content under fixed keys and handed over together with the modifier.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fenlavel.android.messageformat.MatrixBodyParseResult
import com.fenlavel.android.messageformat.MatrixBodyRenderState
import com.fenlavel.android.messageformat.MatrixFormatInteractionState
import com.fenlavel.database.persistent.messages.MessageExpiryEntity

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
    @OptIn(InternalComposeApi::class)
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
        // Only the three invoke parameters take part in the skip decision.
        if (composer.shouldExecute((dirty and 1171) != 1170, dirty and 1)) {
            var rememberedValue = composer.rememberedValue()
            // The holder has no keys, so it survives recomposition and keeps the last stored
            // layout for as long as this position stays in the composition.
            if (rememberedValue === Composer.Empty) {
                rememberedValue = androidx.compose.runtime.o_2.k(null)
                composer.updateRememberedValue(rememberedValue)
            }
            val snapshotState = rememberedValue as MutableState<Any?>
            // The same holder is read here and passed to LinkTextContent as overflowState.
            val inlineContent = androidx.compose.runtime.internal.k_2.c(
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
                )
            // The overlay is built from message and isMine and receives selectionColor as its
            // color argument.
            val fixedContent = androidx.compose.runtime.internal.k_2.c(
                    1408877713,
                    { c: Composer, _: Int -> runComposable(c, 0) { TextMessageExpiryOverlay(message, isMine, selectionColor) } },
                    composer
                )
            // The cast means RenderInlineContent gets null whenever the holder holds no layout;
            // the final true is passed unconditionally.
            runComposable(composer, 0) { RenderInlineContent(
                snapshotState.value as androidx.compose.ui.text.TextLayoutResult?,
                inlineContent as @Composable () -> Unit,
                fixedContent as @Composable () -> Unit,
                modifier,
                true
            ) }
        } else {
            // When skipped, the remembered holder and the content already composed stay as they
            // were.
            composer.skipToGroupEnd()
        }
    }
}
