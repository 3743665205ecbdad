/*
 * Draws each part of a rendered notice as a line of text, stacked in a column inside a full box.
 * Parts whose format is Matrix custom HTML are normalized, rendered to spans by injected helpers,
 * cached, and handed to ExpiryIconSize. All other parts become annotated text. When the notice is
 * a FallbackMessage and a settings callback is supplied, that text gets a trailing clickable
 * "change setting" link backed by ExpiryLinkClickHandler. A single part may wrap freely, while
 * several parts are each cut to one ellipsized line.
 */
package app.notice

import android.text.SpannedString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.x
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import com.fenlavel.android.R
import com.fenlavel.conversation.model.MatrixFormattedNoticeMessage
import com.fenlavel.conversation.model.RenderedMessage
import com.fenlavel.conversation.ui.components.content.ExpiryIconSize
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import com.fenlavel.conversation.ui.components.content.util.HtmlNormalizer
import com.fenlavel.conversation.ui.components.message.rememberBubbleColors
import com.fenlavel.theme.Dimensions
import org.koin.compose.koinInject
import app.theme3.emphasizedStyle
import app.theme3.plainStyle

@Composable
fun ExpiryNotice(
    notice: RenderedMessage,
    onChangeSettings: (() -> Unit)? = null,
) {
    // Parts are drawn in list order. An empty list leaves the column empty.
    val messages = notice.content
    val baseNoticeTextStyle = plainStyle(MaterialTheme.typography.o)
    // Derived from the base style. Only the non-HTML branch ever picks it, so HTML parts are never
    // drawn emphasized.
    val noticeTextStyle = emphasizedStyle(baseNoticeTextStyle)
    Box(Modifier.e(1.0F), contentAlignment = Alignment.a, propagateMinConstraints = false) {
        Column(
            modifier = Modifier.align(Alignment.e)
                .a(Float.NaN, 7)
                .h(Dimensions.sizeBase, 0.0F, 2)
                .x(),
            verticalArrangement = Arrangement.a,
            horizontalAlignment = Alignment.j,
        ) {
            // Computed once outside the loop and read by every part's maxLines. For example, with
            // three parts each one is capped at a single line, while a lone part is unlimited.
            val isSingleMessage = messages.size == 1
            messages.forEach { message ->
                if (
                    message is MatrixFormattedNoticeMessage &&
                    message.format == "org.matrix.custom.html"
                ) {
                    // Both helpers are resolved only for HTML parts; plain-text parts never touch
                    // them.
                    val eventHtmlRenderer = koinInject<EventHtmlRenderer>()
                    val htmlNormalizer = koinInject<HtmlNormalizer>()
                    val eventHtmlStyle = rememberBubbleColors()
                    // Keyed on both the formatted body and the bubble colors, so normalizing and
                    // rendering run again only when one of them changes. A color-scheme change
                    // alone also triggers a re-render.
                    val formattedBody =
                        remember(message.formatted, eventHtmlStyle) {
                            SpannedWrapper(
                                SpannedString.valueOf(
                                    eventHtmlRenderer.renderHtml(
                                        html = htmlNormalizer.normalize(message.formatted),
                                        style = eventHtmlStyle,
                                    )
                                )
                            )
                        }

                    ExpiryIconSize(
                        style = baseNoticeTextStyle,
                        text = formattedBody,
                        color = MaterialTheme.colorScheme.s,
                    )
                } else {
                    val annotatedNoticeText =
                        (if (notice is RenderedMessage.FallbackMessage && onChangeSettings != null) {
                            buildAnnotatedString {
                                append(message.toAnnotatedString())
                                append(" ")
                                // The tag string is fixed, but the handler ignores the annotation,
                                // so nothing here reads it back.
                                withLink(
                                    LinkAnnotation.Clickable(
                                        tag = "change_expiry_settings",
                                        styles = TextLinkStyles(
                                            style = SpanStyle(color = MaterialTheme.colorScheme.a)
                                        ),
                                        linkInteractionListener = remember(onChangeSettings) {
                                            // Remembered per callback, so the same listener
                                            // instance survives recompositions until
                                            // onChangeSettings itself changes.
                                            ExpiryLinkClickHandler(
                                                onChangeSettings
                                            )
                                        }
                                    )
                                ) {
                                    // Appended after a single space, so the link reads as a
                                    // separate phrase following the notice text.
                                    append(stringResource(R.string.action_change_setting))
                                }
                            }
                        } else null) ?: message.toAnnotatedString()
                    // Color is the same in every case. Only the style changes, depending on
                    // message.isEmphasized().
                    Text(
                        text = annotatedNoticeText,
                        color = MaterialTheme.colorScheme.s,
                        style =
                            if (message.isEmphasized()) {
                                noticeTextStyle
                            } else {
                                baseNoticeTextStyle
                            },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (isSingleMessage) Int.MAX_VALUE else 1,
                    )
                }
            }
        }
    }
}
