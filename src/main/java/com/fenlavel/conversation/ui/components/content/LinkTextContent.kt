/*
 * Renders a formatted message body with link handling and hands its text layout to a handler. When
 * the composer allows skipping, the body is skipped. Otherwise three objects are kept in
 * remembered slots, each rebuilt only when its own inputs change: a draw lambda from messageFormat
 * and linkAnnotations, a handler that forwards to onLinkClick, and a text-layout handler built
 * around overflowOnTextLayout and overflowState. All three feed SimpleTextContent2 together with
 * the text, inline images and styling.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import com.fenlavel.android.messageformat.MatrixBodyParseResult
import com.fenlavel.android.messageformat.MatrixBodyRenderState
import com.fenlavel.android.messageformat.MatrixFormatInteractionState
import com.fenlavel.android.messageformat.linkLongPress
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsValueHandler

class LinkTextContent(
    val messageFormat: MatrixBodyRenderState,
    val linkAnnotations: MatrixFormatInteractionState,
    val onLinkClick: Function0<*>,
    val linkHandler: MatrixBodyParseResult,
    val text: String,
    val isSelectable: Boolean,
    val maxLines: Int,
    val textStyle: TextStyle,
    val textColor: Color,
    val overflowOnTextLayout: Function1<Any?, Unit>,
    val overflowState: MutableState<Any?>,
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val composerChanged = composer.changed(messageFormat)
                    .or(
                        composer.changed(
                            linkAnnotations
                        )
                    )
            // Remembered slots are matched by position, so these three reads must stay in this
            // order and never become conditional, or each would receive another's cached value.
            var rememberedValue = composer.rememberedValue()
            if (composerChanged || rememberedValue === Composer.Empty) {
                rememberedValue = androidx.compose.animation.core.k1_2(messageFormat, 2, linkAnnotations)
                composer.updateRememberedValue(rememberedValue)
            }
            val drawModifier = Modifier.drawWithContent(rememberedValue as ContentDrawScope.() -> Unit)
            val composerChanged2 = composer.changed(onLinkClick)
            var rememberedValue2 = composer.rememberedValue()
            if (composerChanged2 || rememberedValue2 === Composer.Empty) {
                // The LinkAnnotation argument is discarded, so every link reports to the same
                // onLinkClick with no details of which link it was.
                rememberedValue2 = { _: LinkAnnotation -> onLinkClick.invoke(); Unit }
                composer.updateRememberedValue(rememberedValue2)
            }
            val linkModifier = drawModifier.linkLongPress(
                messageFormat,
                rememberedValue2 as Function1<Any?, Unit>
            )
            // overflowState is not a key: the handler keeps the holder it was built with until
            // overflowOnTextLayout or messageFormat changes.
            val composerChanged3 = composer.changed(overflowOnTextLayout) or composer.changed(messageFormat)
            var rememberedValue3 = composer.rememberedValue()
            if (composerChanged3 || rememberedValue3 === Composer.Empty) {
                rememberedValue3 = ChatAccountsValueHandler(overflowOnTextLayout, 1, messageFormat, overflowState)
                composer.updateRememberedValue(rememberedValue3)
            }
            // textColor fills the text-color position here; OverflowTextContent supplies its
            // selectionColor for it.
            runComposable(composer, 0) { SimpleTextContent2(
                messageFormat.text,
                linkModifier,
                text,
                linkHandler.inlineImages,
                isSelectable,
                maxLines,
                textStyle,
                textColor,
                rememberedValue3 as (TextLayoutResult) -> Unit
            ) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
