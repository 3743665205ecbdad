/*
 * Renders chat message text in Compose, either as plain Compose Text or through an Android
 * TextView that keeps spans and link clicks. buildTextContent prepares the spanned text first. It
 * adds direction handling and a span that draws nothing but reserves room for an expiry icon.
 * OverflowTextContent places that text in an expandable layout beside TextMessageExpiryOverlay,
 * which draws the icon with a tooltip. TextContent builds its link handler from the given
 * callbacks and takes padding and style defaults from defaultTextPadding and defaultTextStyle,
 * both keyed on the selected state. commandSpanPairs separately reads command spans out of spanned
 * text.
 */
@file:JvmName("TextContentKt")

package com.fenlavel.conversation.ui.components.content

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.view.Gravity
import android.widget.LinearLayout
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.media3.effect.w_2
import com.fenlavel.chat.booper.ui.compose.components.LineOverflowPrediction
import com.fenlavel.chat.booper.ui.compose.components.OverflowExpandableTextLayout
import com.fenlavel.conversation.ui.components.content.util.LinkSpan
import com.fenlavel.conversation.ui.components.content.util.UrlClickCallback
import com.fenlavel.conversation.ui.components.content.util.TextContentDependencies
import com.fenlavel.conversation.ui.components.message.MessageSendState
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.CommandSpan
import com.fenlavel.database.persistent.messages.MessageExpiryEntity
import com.fenlavel.theme.Dimens
import com.fenlavel.theme.toFontFamily
import kotlin.Pair
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import typography.deriveTextStyle

/**
 * Shared by the overlay icon and by the width of the reserved span in buildTextContent, so
 * changing it resizes both together.
 */
internal val ExpiryIconSize = 14.dp
/**
 * Extra gap added only to the reserved span width, not to the icon itself.
 */
private val ExpiryIconSpacing = 4.dp
/**
 * Default for the overlay's offset parameter.
 */
private val ExpiryContentPadding = 2.dp

/**
 * Shows one message's text in one of two modes chosen by isInline. The inline mode sets up a
 * TextView through AndroidView and reapplies style, colors, line limit, padding, movement method
 * and text on every update pass. A null maxLines means no limit in both modes, because it becomes
 * Int.MAX_VALUE.
 */
@Composable
@JvmName("TextContent")
fun TextContent(
    modifier: Modifier = Modifier,
    text: SpannedWrapper,
    isSelected: Boolean = false,
    isEdited: Boolean = false,
    maxLines: Int? = null,
    textStyle: TextStyle = defaultTextStyle(isSelected),
    textColor: Color = LocalContentColor.current,
    linkColor: Color = textColor,
    onTextLayout: (String) -> Boolean = { true },
    onClick: () -> Boolean = { false },
    padding: PaddingValues = defaultTextPadding(isSelected),
    isInline: Boolean = true,
) {
    // Resolved from the Koin container on each composition.
    val textDependencies = koinInject<TextContentDependencies>()
    val renderers = textDependencies.renderers
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Keyed on both callbacks, so the link handler is rebuilt only when a different callback
    // instance arrives. A clicked URL is cast to String and handed to onTextLayout.
    val movementMethod =
        remember(onTextLayout, onClick) {
            LinkSpan(UrlClickCallback(ContentCallback({ url -> onTextLayout(url as String) }, 0))).apply {
                urlHandler = w_2(MapViewFactory(0, { onClick() }), 0)
            }
        }

    // The plain mode calls toString on the spanned text, so spans such as links and the expiry
    // placeholder's reserved width are lost.
    if (!isInline) {
        // Non-inline mode - standard Compose text
        Text(
            text = text.spanned.toString(),
            modifier = modifier.wrapContentWidth().padding(padding),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines ?: Int.MAX_VALUE,
            style = textStyle,
        )
    } else {
        // Inline mode - rendered through an Android TextView
        val applyTextStyle = textStyle.toFontFamily()
        // Built once per composition and assigned in update, replacing whatever layout params the
        // view had.
        val layoutParams =
            LinearLayout.LayoutParams(-2, -2).apply {
                gravity = Gravity.START
            }
        // The factory runs once per view. Everything that can change between recompositions must
        // also be set in update, or the view keeps stale values.
        AndroidView(
            // Colors are set once at creation. The update block sets them again, so later color
            // changes still apply.
            factory = MessageTextViewFactory(textColor, linkColor),
            modifier = modifier,
            onReset = {},
            update = { textView ->
                applyTextStyle(textView)
                textView.layoutParams = layoutParams
                textView.setTextColor(textColor.toArgb())
                textView.setLinkTextColor(linkColor.toArgb())
                textView.maxLines = maxLines ?: Int.MAX_VALUE
                with(density) {
                    // Start and end are resolved for the current layout direction before
                    // conversion. For example, 8.dp at density 2.75 becomes 22 px.
                    textView.setPaddingRelative(
                        padding.calculateStartPadding(layoutDirection).roundToPx(),
                        padding.calculateTopPadding().roundToPx(),
                        padding.calculateEndPadding(layoutDirection).roundToPx(),
                        padding.calculateBottomPadding().roundToPx(),
                    )
                }
                textView.movementMethod = movementMethod
                textView.text = text.spanned
            },
        )
    }
}

/**
 * Wraps TextContent in OverflowExpandableTextLayout and supplies two slots: the expiry overlay,
 * present only when expiry is non-null, and the text itself. While collapsed, the text is limited
 * to collapsedMaxLines. Once isExpanded is true, it gets no limit.
 */
@Composable
fun OverflowTextContent(
    modifier: Modifier = Modifier,
    text: SpannedWrapper,
    isSelected: Boolean = false,
    isEdited: Boolean = false,
    expiry: MessageExpiryEntity?,
    isExpanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    collapsedMaxLines: Int = 30,
    expandableLineThreshold: Int = 40,
    textStyle: TextStyle = defaultTextStyle(isSelected),
    colorOfMessage: Color,
    linkColor: Color,
    onTextLayout: (String) -> Boolean,
    onClick: () -> Boolean,
    padding: PaddingValues = defaultTextPadding(isSelected),
    isInline: Boolean = true,
) {
    val toggleTextStyle = deriveTextStyle(MaterialTheme.typography.titleSmall)
    // Collapsing needs both limits exceeded. With the defaults 30 and 40, a 35-line message is
    // never collapsible, while a 41-line one collapses to 30 lines.
    // The layout shows the toggle when the predicted count exceeds expandableLineThreshold.
    val isOverflowing: @Composable BoxWithConstraintsScope.() -> LineOverflowPrediction = {
        val textMeasurer = rememberTextMeasurer()
        val lineCount =
            textMeasurer
                .measure(text.spanned.toString(), style = textStyle, constraints = constraints)
        LineOverflowPrediction(lineCount)
    }
    // Arguments are passed by position, so their order must match the layout's parameter list. The
    // link color goes in as the raw packed bits of the Compose Color converted to Long.
    OverflowExpandableTextLayout(
        toggleTextStyle,
        padding,
        linkColor.value.toLong(),
        -10f,
        collapsedMaxLines,
        expandableLineThreshold,
        isExpanded,
        setExpanded,
        isOverflowing,
        modifier,
        {
            // Receives the same padding as the text, so the icon lines up with the text's inset.
            expiry?.let {
                TextMessageExpiryOverlay(it, isEdited, colorOfMessage, padding = padding)
            }
        },
        {
            // No padding is passed here, so the text uses defaultTextPadding(isSelected), not the
            // padding given to OverflowTextContent.
            TextContent(
                text = text,
                isSelected = isSelected,
                isEdited = isEdited,
                maxLines = if (isExpanded) null else collapsedMaxLines,
                textStyle = textStyle,
                textColor = colorOfMessage,
                linkColor = linkColor,
                onTextLayout = onTextLayout,
                onClick = onClick,
                isInline = isInline,
            )
        },
    )
}

/**
 * Draws a tinted info icon of ExpiryIconSize inside a persistent plain tooltip whose text is
 * expiry.toString(). Tapping the icon opens the tooltip.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("TextMessageExpiryOverlay")
fun TextMessageExpiryOverlay(
    expiry: MessageExpiryEntity,
    isSelected: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    offset: Dp = ExpiryContentPadding,
) {
    // Persistent, so the tooltip stays open after it is shown instead of timing out.
    val tooltipState = rememberTooltipState(isPersistent = true)
    Box(modifier = modifier) {
        TooltipBox(
            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
            tooltip = { PlainTooltip { Text(text = expiry.toString()) } },
            state = tooltipState,
            focusable = false,
        ) {
            // show is a suspend function, so the click handler launches it in a scope tied to this
            // composition.
            val scope = rememberCoroutineScope()
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = null,
                tint = color,
                modifier =
                    Modifier
                        .padding(padding)
                        .size(ExpiryIconSize)
                        .clickable { scope.launch { tooltipState.show(MutatePriority.Default) } },
            )
        }
    }
}

/**
 * Returns the message text unchanged only for a delivered, unedited message without expiry.
 * Otherwise, non-blank text whose first character has one of four directionality codes is changed:
 * if longer than 30 characters, it gains a trailing newline; if 30 or fewer, it gains a leading
 * marker character. With an expiry, a two-unit placeholder is then appended and covered by a span
 * that draws nothing but takes up icon-plus-spacing width.
 */
fun buildTextContent(
    context: Context,
    messageText: CharSequence,
    isEdited: Boolean,
    messageSendStatus: MessageSendState,
    expiry: MessageExpiryEntity?,
): SpannedWrapper {
    val hasExpiry = expiry != null
    val builder: SpannableStringBuilder
    // Delivered (successfully sent), unedited messages with no expiry pass through unchanged.
    // Every other case may gain direction handling and an expiry placeholder.
    if (messageSendStatus is MessageSendState.Success && !isEdited && !hasExpiry) {
        builder = SpannableStringBuilder(messageText)
    } else {
        builder =
            if (messageText.isBlank()) {
                SpannableStringBuilder(messageText)
            } else {
                // Only the first character decides the direction branch. Mixed text starting with
                // a neutral or other character takes the else path.
                val directionality = Character.getDirectionality(messageText[0])
                if (
                    directionality.toInt() == 1 ||
                        directionality.toInt() == 2 ||
                        directionality.toInt() == 16 ||
                        directionality.toInt() == 17
                ) {
                    if (messageText.length > 30) {
                        SpannableStringBuilder(messageText).append("\n")
                    } else {
                        SpannableStringBuilder("\u200f").append("").append(messageText)
                    }
                } else {
                    SpannableStringBuilder(messageText).append("")
                }
            }
        if (hasExpiry) {
            // start and end bracket exactly the appended placeholder, which is two UTF-16 units
            // long, so the span covers both units.
            val start = builder.length
            builder.append("\uD83D\uDCA3")
            val end = builder.length
            // Replaces the placeholder with empty space reserved for the expiry icon
            builder.setSpan(
                object : ReplacementSpan() {
                    // Dp times the display density gives pixels. For example, (14 + 4) dp at
                    // density 2.0 is 36 px, computed once when the span is created.
                    private val width =
                        ((ExpiryIconSize + ExpiryIconSpacing) * context.resources.displayMetrics.density)
                            .value
                            .roundToInt()

                    // Intentionally empty, so the reserved area stays blank.
                    override fun draw(
                        canvas: Canvas,
                        text: CharSequence?,
                        start: Int,
                        end: Int,
                        x: Float,
                        top: Int,
                        y: Int,
                        bottom: Int,
                        paint: Paint,
                    ) {}

                    // Returning a fixed width makes text layout leave that gap at the end of the
                    // text regardless of the placeholder's own glyph size.
                    override fun getSize(
                        paint: Paint,
                        text: CharSequence?,
                        start: Int,
                        end: Int,
                        fmi: Paint.FontMetricsInt?,
                    ): Int = width
                },
                start,
                end,
                33,
            )
        }
    }
    return SpannedWrapper(builder)
}

/**
 * Selected messages get no padding. All others use the horizontal and vertical values from Dimens.
 */
fun defaultTextPadding(isSelected: Boolean = false): PaddingValues {
    if (isSelected) {
        return PaddingValues(0.dp)
    }
    return PaddingValues(horizontal = Dimens.messagePaddingHorizontal, vertical = Dimens.messagePaddingVertical)
}

/**
 * Selected messages use a larger headline style with a 48 sp line height. All others use
 * titleMedium with the shared message line height.
 */
@Composable
fun defaultTextStyle(isSelected: Boolean): TextStyle {
    if (isSelected) {
        return MaterialTheme.typography.headlineLarge.copy(lineHeight = 48.sp)
    }
    return MaterialTheme.typography.titleMedium.copy(lineHeight = Dimens.messageLineHeight)
}

/**
 * text must implement Spanned, or the cast throws ClassCastException, as it does for a plain
 * String. Each CommandSpan becomes a pair of command and argument, sorted by command and then by
 * argument. Duplicates are kept, and text without command spans gives an empty list.
 */
fun commandSpanPairs(text: CharSequence): List<Pair<String, String>> =
    (text as Spanned)
        .getSpans(0, text.length, CommandSpan::class.java)
        .map { Pair(it.command, it.argument) }
        .sortedWith(compareBy<Pair<String, String>>({ it.first }, { it.second }))
