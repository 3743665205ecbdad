/*
 * Renders message text with inline images placed through Text's inlineContent. Each image slot
 * first follows the attachment view model's download state, then Coil's painter state once a local
 * path exists, and shows alt or title text until the image decodes. Decoded sizes go into a
 * remembered snapshot map that is passed to inlineImageContent with the size bounds. Logging runs
 * in LaunchedEffect blocks keyed on each state, so it fires once per state change and not on every
 * recomposition.
 */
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
import com.fenlavel.database.persistent.messages.MessageExpiryEntity
import kotlinx.collections.immutable.persistentMapOf
import kotlin.math.max

/**
 * When a text layout exists, content is laid out through InlineTextLayout. Before that, only
 * content is shown in a plain Box, and fixedSize and fixed are not used.
 */
@Composable
fun RenderInlineContent(
    textLayout: TextLayoutResult?,
    content: @Composable () -> Unit,
    fixedSize: @Composable () -> Unit,
    modifier: Modifier,
    fixed: Boolean
) {
    if (textLayout == null) {
        Box(modifier = modifier) {
            content()
        }
    } else {
        InlineTextLayout(textLayout, 8.dp, 4.dp, content, fixedSize, modifier, fixed)
    }
}

@Composable
fun SimpleTextContent2(
    text: AnnotatedString,
    modifier: Modifier,
    debugId: String? = null,
    inlineImages: Map<String, InlineImageInfo> = persistentMapOf(),
    largeText: Boolean = false,
    maxLines: Int? = null,
    style: TextStyle = textContentStyle(largeText),
    color: Color = LocalContentColor.current,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    val density = LocalDensity.current
    // Remembered across recompositions and keyed by image uri; entries are added or overwritten
    // here but never removed.
    val actualImageSizes = remember { SnapshotStateMap<String, IntSize>() }
    // When any inline image is present, the line height is cleared on the style given to Text;
    // with no images, the caller's style is used as is.
    val textStyle = if (inlineImages.isEmpty()) {
        style
    } else {
        style.copy(lineHeight = TextUnit.Unspecified)
    }
    // Read from the original style rather than textStyle, so inlineImageContent still receives the
    // configured line height.
    val lineHeight = style.lineHeight
    // Called by the inline content for an image placeholder, with that image's info.
    val imageContent: @Composable (InlineImageInfo) -> Unit = { info ->
        val attachmentViewModel = rememberAttachmentViewModel(info.uri)
        LaunchedEffect(attachmentViewModel) {
            // Keyed on the view model, so visibility is set once per view model instance, not on
            // each recomposition.
            attachmentVisibilityJob(attachmentViewModel)
        }
        when (val state = attachmentViewModel.getDownloadProgressFlow().collectAsState().value) {
            is MediaLoadState.Loaded -> SubcomposeAsyncImage(
                model = state.localPath,
                contentDescription = info.alt,
            ) {
                // The painter state is collected so the slot recomposes as Coil moves between
                // loading, success and error.
                val painterState = painter.state.collectAsState().value
                if (painterState is AsyncImagePainter.State.Success) {
                    // Keyed on the success state, so the size is recorded and logged once per new
                    // success.
                    LaunchedEffect(painterState) {
                        inlineImageRenderSuccessJob(actualImageSizes, info, painterState, debugId)
                    }
                    SubcomposeAsyncImageContent()
                } else {
                    LaunchedEffect(painterState) {
                        inlineImageRenderStateJob(painterState, info, debugId)
                    }
                    // The fallback uses the caller's style, so it keeps the original line height.
                    FallbackText(info, style, Modifier)
                }
            }
            is MediaLoadState.Error -> {
                LaunchedEffect(state) {
                    inlineImageDownloadFailedJob(info, debugId, state)
                }
                FallbackText(info, style, Modifier)
            }
            is MediaLoadState.Loading -> {
                LaunchedEffect(state) {
                    inlineImageLoadingJob(info, debugId)
                }
                FallbackText(info, style, Modifier)
            }
            else -> {
                // Any download state other than loaded, error or loading lands here and also shows
                // fallback text.
                LaunchedEffect(state) {
                    inlineImageNotReadyJob(info, debugId, state)
                }
                FallbackText(info, style, Modifier)
            }
        }
    }
    // Inline images are kept between 16dp and 192dp wide and between 16dp and 252dp high.
    val inlineTextContent = inlineImageContent(
        inlineImages,
        density,
        actualImageSizes,
        lineHeight,
        16.dp,
        192.dp,
        16.dp,
        252.dp,
        imageContent,
    )

    // A null maxLines becomes Int.MAX_VALUE, so the text has no line limit and the ellipsis only
    // shows when a limit is given.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines ?: Int.MAX_VALUE,
        inlineContent = inlineTextContent,
        onTextLayout = onTextLayout,
        style = textStyle,
    )
}

@Composable
fun FallbackText(
    info: InlineImageInfo,
    style: TextStyle,
    modifier: Modifier
) {
    // Shows the alt text, else the title, else the Unicode replacement character U+FFFD when both
    // are null.
    Text(
        text = info.alt ?: info.title ?: "\ufffd",
        modifier = modifier,
        style = style
    )
}
