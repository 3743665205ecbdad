package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import com.fenlavel.android.messageformat.InlineImageInfo
import com.fenlavel.android.messageformat.InlineTextLayout
import com.fenlavel.android.messageformat.MatrixBodyParseResult
import com.fenlavel.android.messageformat.MatrixBodyRenderState
import com.fenlavel.android.messageformat.MatrixFormatInteractionState
import com.fenlavel.android.messageformat.inlineImageContent
import com.fenlavel.chat.booper.ui.compose.components.OverflowExpandableText
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.conversation.model.rememberAttachmentViewModel
import com.fenlavel.conversation.ui.components.message.LocalBubbleStyleId
import com.fenlavel.conversation.ui.components.message.LocalBubbleThemeId
import com.fenlavel.conversation.ui.components.message.LocalChatMessageBubbleStyles
import com.fenlavel.conversation.ui.components.message.rememberMessageDrawStyle
import com.fenlavel.conversation.ui.components.message.rememberMessageTextStyler
import com.fenlavel.database.persistent.messages.MessageExpiryEntity
import kotlinx.collections.immutable.persistentMapOf
import kotlin.math.max

@Composable
fun MessageTextContent(
    modifier: Modifier = Modifier,
    parseResult: MatrixBodyParseResult,
    debugId: String,
    largeText: Boolean,
    isOutgoing: Boolean,
    isEdited: Boolean,
    useContentColor: Boolean,
    expiry: MessageExpiryEntity?,
    expanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    collapsedMaxLines: Int = 30,
    collapseThreshold: Int = 40,
    textStyle: TextStyle = textContentStyle(largeText),
    color: Color,
    linkColor: Color = LocalChatMessageBubbleStyles.current
        ?.resolve(LocalBubbleStyleId.current, LocalBubbleThemeId.current, isOutgoing, isEdited)
        ?.textAccent
        ?: color,
    contentPadding: PaddingValues = textContentPadding(0, largeText),
    highlightQuery: String?,
    onClick: (() -> Unit)?,
    onMentionClick: (String) -> Unit,
    onRoomClick: (String) -> Unit,
    onMessageLinkClick: (String, String) -> Unit,
) {
    val textStyler = rememberMessageTextStyler(
        color,
        textStyle,
        isOutgoing,
        isEdited,
        useContentColor,
        highlightQuery,
        onMentionClick,
        onRoomClick,
        onMessageLinkClick,
    )
    val drawStyle = rememberMessageDrawStyle(color, textStyle, isOutgoing, isEdited, useContentColor, highlightQuery)
    val detailsIds = parseResult.expandableItems
    // Keyed on detailsIds, so a new set of details blocks starts fully collapsed.
    val expandedDetails = remember(detailsIds) { mutableStateOf(emptySet<Int>()) }
    val interactionState = remember(expandedDetails, detailsIds) {
        MatrixFormatInteractionState(detailsIds, expandedDetails)
    }
    val styledText = remember(textStyler, parseResult, interactionState) {
        textStyler.format(parseResult, interactionState)
    }
    val expandedIds = interactionState.expandedItems.value
    // The content of collapsed details blocks is cut out of the text.
    val visibleText = remember(styledText, expandedIds) {
        // This is also true when there are no details blocks, since all() on an empty set returns
        // true.
        if (interactionState.expandableItems.all { it in expandedIds }) {
            styledText
        } else {
            val details = styledText.getStringAnnotations("mx:DETAILS_CONTENT", 0, styledText.text.length)
                .sortedBy { it.start }
            if (details.isEmpty()) {
                styledText
            } else {
                buildAnnotatedString {
                    var cursor = 0
                    for (detail in details) {
                        // A collapsed block is cut by appending only the text before it and moving
                        // the cursor past its end. An id that isn't an integer counts as
                        // collapsed. The cursor check skips a block that starts inside a range
                        // already cut, such as a nested block. Expanded blocks leave the cursor
                        // alone, so they come through in a later append. For example, in 20
                        // characters with [5,10) collapsed, 0..5 and 10..20 are kept, giving 15
                        // characters.
                        if (detail.item.toIntOrNull() !in expandedIds && cursor <= detail.start) {
                            append(styledText.subSequence(cursor, detail.start))
                            cursor = max(cursor, detail.end)
                        }
                    }
                    append(styledText.subSequence(cursor, styledText.text.length))
                }
            }
        }
    }
    // Reset whenever the visible text changes, so a layout of the old text is never used for the
    // new one.
    val layoutResult = remember(visibleText) { mutableStateOf<TextLayoutResult?>(null) }
    val renderState = remember(visibleText, drawStyle, layoutResult) {
        MatrixBodyRenderState(visibleText, drawStyle, layoutResult)
    }

    OverflowExpandableText(
        renderState.text,
        textStyle,
        color,
        contentPadding,
        linkColor,
        collapsedMaxLines,
        collapseThreshold,
        expanded,
        setExpanded,
        modifier,
        null,
    ) { displayText, maxLines ->
        RenderInlineContent(
            layoutResult.value,
            content = {
                SimpleTextContent2(
                    text = displayText,
                    modifier = Modifier,
                    debugId = debugId,
                    inlineImages = parseResult.inlineImages,
                    largeText = largeText,
                    maxLines = maxLines,
                    style = textStyle,
                    color = color,
                    onTextLayout = { layoutResult.value = it },
                )
            },
            fixedSize = {},
            modifier = Modifier,
            fixed = isOutgoing,
        )
    }
}

