/*
 * Renders one cell of the attachment search grid for a given index. It picks a preview from what
 * the result carries and wraps it with an avatar, a click handler and an optional caption. Results
 * with a media URL get an AttachmentViewModel keyed by thumbnail URL, and its load state decides
 * between a placeholder and the media preview. Otherwise a message preview or plain text is shown.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.android.R
import com.fenlavel.avatars.avatarTypeOf
import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.compose.search.view.highlightSearchMatches
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.util.ThumbnailGenerationUtil
import links.displayUrl
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.search.attachments.AttachmentSearchResult
import timber.log.Timber

// Grid cell for one search result.
internal class GridItemContent(
    private val attachments: List<AttachmentSearchResult>,
    private val openChatAtMessage: (String, String, ListPosition) -> Unit,
    private val gridState: LazyGridState,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The list is indexed directly, so the grid must only pass indices below attachments.size;
        // any other index throws.
        val attachment = attachments[index]

        val mediaUrl = attachment.mediaUrl
        val messagePreview = attachment.messagePreview
        val attachmentType = attachment.type
        val metadata = attachment.thumbnailMetadata
        val previewType = if (mediaUrl != null) {
            // With no separate thumbnail, the media URL doubles as one and fullResUrl stays null.
            // For example, thumbnail "t" and media "m" give fullResUrl "m", while a null thumbnail
            // with media "m" gives thumbnail "m" and fullResUrl null.
            val thumbnailUrl = attachment.thumbnailUrl ?: mediaUrl
            val fullResUrl = if (mediaUrl == thumbnailUrl) null else mediaUrl

            // Keying by thumbnail URL makes cells with the same thumbnail share one controller and
            // keeps distinct thumbnails apart.
            val controller: AttachmentViewModel = koinViewModel(
                key = "search_$thumbnailUrl",
                parameters = { parametersOf(thumbnailUrl, fullResUrl) },
            )
            // Runs once per controller instance, not on every recomposition.
            LaunchedEffect(controller) { controller.setImageVisible(false) }
            // Re-runs when the metadata changes; when it reports a low-resolution thumbnail, the
            // controller's load state is cleared.
            LaunchedEffect(controller, metadata) {
                val thumbnailMetadata = attachment.thumbnailMetadata
                if (thumbnailMetadata != null) {
                    val thumbnailInfo = thumbnailMetadata.thumbnailInfo
                    if (thumbnailInfo != null && ThumbnailGenerationUtil.isLowResolution(thumbnailInfo)) {
                        Timber.tag("MediaSearchResult")
                        Timber.d(
                            "Thumbnail for ${controller.getCurrentCacheKey()} looks low-res (metadata=${attachment.thumbnailMetadata}), prefer ful-res"
                        )
                        controller.clearLoadState()
                    }
                }
            }
            val loadState = controller.loadState.collectAsState().value
            // Both the not-yet-loaded and the failed state show a placeholder, which is told
            // whether loading failed and whether the item is a video.
            if (loadState is MediaLoadState.NotLoaded || loadState is MediaLoadState.Failed) {
                SearchResultPreview.Placeholder(
                    loadState is MediaLoadState.Failed,
                    metadata,
                    attachmentType == AttachmentType.Video,
                )
            } else {
                SearchResultPreview.Media(loadState, attachmentType == AttachmentType.Video)
            }
        } else if (messagePreview != null) {
            SearchResultPreview.Message(messagePreview)
        } else {
            // With neither media nor a message preview, the title is shown, or the event ID if
            // there is no title.
            SearchResultPreview.Text(attachment.title ?: attachment.eventId)
        }

        val avatarType = avatarTypeOf(attachment.avatarUrl, attachment.avatarName)
        // The scroll position is read when the cell is clicked, not when it is composed, so it
        // matches where the grid stood at that moment.
        SearchResultGridItem(
            preview = previewType,
            avatarType = avatarType,
            onClick = {
                openChatAtMessage(
                    attachment.roomId,
                    attachment.eventId,
                    ListPosition(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset),
                )
            },
            caption = {
                val type = attachment.type
                val title = attachment.title
                val subtitle = attachment.subtitle
                if (type == AttachmentType.Link || type == AttachmentType.File || type == AttachmentType.Location) {
                    // Only link, file and location results get a caption, and only when a title or
                    // subtitle exists; for every other case the caption lambda emits nothing.
                    if (title != null || subtitle != null) {
                        val subtitleText = if (subtitle != null) {
                            when (type) {
                                // When displayUrl returns null for a link subtitle, a broken-link
                                // string is shown in its place.
                                AttachmentType.Link -> AnnotatedString(
                                    displayUrl(subtitle)
                                        ?: stringResource(R.string.search_result_title_fallback_broken_link)
                                )
                                // A location whose subtitle gives no display URL falls back to the
                                // raw subtitle.
                                AttachmentType.Location -> AnnotatedString(displayUrl(subtitle) ?: subtitle)
                                else -> AnnotatedString(subtitle)
                            }
                        } else {
                            null
                        }
                        // Search matches are highlighted in the title; a null title becomes an
                        // empty string, so a subtitle-only caption still renders.
                        SearchResultCaption(
                            title = highlightSearchMatches(
                                MaterialTheme.colorScheme.onSurface,
                                attachment.matches,
                                title ?: "",
                            ),
                            subtitle = subtitleText,
                        )
                    }
                }
            },
        )
    }
}
