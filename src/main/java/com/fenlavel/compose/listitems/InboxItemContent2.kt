/*
 * Draws the content of one inbox row as a horizontal Row with three slots: an optional avatar
 * drawn as an image or a looping animation, a middle section with either the message preview or
 * the typing indicator, and a trailing slot with pro-mode details, a mention icon or a fixed-width
 * gap. The class is itself a composable function object, and invoke reads every input from its
 * constructor properties. The avatar comes from a holder that imageStateFactory builds for the
 * avatar URL, and the holder's state flow is collected so the row recomposes as the image arrives.
 * Setting hideAvatar removes the avatar, the preview text and the trailing details together.
 */
package com.fenlavel.compose.listitems

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.unit.dp
import app.inbox.InboxPreview
import app.inbox.TypingUsers
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.LottieAnimation
import com.fenlavel.compose.PreviewContent
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import indicators.MentionIcon
import kotlinx.collections.immutable.persistentListOf

/**
 * The instance serves as the content lambda for a ColumnScope, and all of its data arrives through
 * these properties rather than through invoke's scope parameter.
 */
class InboxItemContent2(
    val item: InboxPreview,
    val hideAvatar: Boolean,
    val showPreview: Boolean,
    val isLoading: Boolean,
    val listState: InboxFilter,
    val rowState: InboxUISettings,
    val onItemClick: TypingUsers,
    val inboxMode: InboxMode,
    val imageStateFactory: (String) -> InboxImageStateHolder,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        Row {
            val item = item
            val hideAvatar = hideAvatar
            val avatarUrl =
                item.visibleAvatarUrl()
            // Avatars of public rooms are only shown while the labs preference does not hide their media.
            val showAvatar =
                avatarUrl != null &&
                    !hideAvatar &&
                    (
                        item.visibility != "public" ||
                            !readValue(
                                pref =
                                    LabsPrefs
                                        .hideMediaInPublicMatrixRooms,
                            )
                        )
            if (showAvatar) {
                // remember is keyed on avatarUrl, so the factory runs again and a new holder is
                // created whenever avatarUrl changes.
                val imageState = remember(avatarUrl) { imageStateFactory(avatarUrl) }
                // collectAsState subscribes to the holder's flow, so each emitted value recomposes
                // this row and replaces what is drawn.
                val bitmapOrLottie =
                    imageState.readOnlyStateFlow.collectAsState().value
                // A null value draws neither the avatar nor its 8dp spacer, so the middle section
                // then starts at the row's leading edge.
                bitmapOrLottie?.let { ex ->
                    val modifier =
                        Modifier
                            .alignBy(FirstBaseline)
                            .height(32.dp)
                            .width(32.dp)
                            .clip(RoundedCornerShape(6))
                    // Both branches share one modifier: a 32 by 32 dp box aligned by FirstBaseline
                    // in the Row and clipped to corners of 6 percent of its size. The animation
                    // branch passes Int.MAX_VALUE as the iteration count so the animation keeps
                    // repeating.
                    when (ex) {
                        is PreviewContent.DrawablePreview ->
                            Image(
                                painter = rememberDrawablePainter(ex.drawable),
                                contentDescription = null,
                                modifier = modifier,
                                contentScale = ContentScale.Crop,
                            )

                        is PreviewContent.LottiePreview ->
                            LottieAnimation(
                                ex.composition,
                                modifier,
                                iterations = Int.MAX_VALUE,
                            )
                    }
                    Spacer(Modifier.width(8.dp))
                }
            }

            val showPreview = showPreview
            val rowState = rowState
            // The preview text appears only when showPreview and isLoading are both false. If
            // either one is true, the typing indicator is drawn instead.
            if (!showPreview && !isLoading) {
                // Preview text also needs the avatar to be visible and the text to be neither null
                // nor blank.
                if (!hideAvatar && !item.previewText.isNullOrBlank()) {
                    InboxItemPreview(
                        item.previewText,
                        item.previewState(),
                        item.isUnread,
                        rowState.proMode,
                        item.previewType,
                        onItemClick,
                        item.isMuted,
                        item.isArchived,
                        item.hasDraft(),
                    )
                } else {
                    // The weighted spacer takes the remaining width, so the trailing slot still
                    // sits at the row's end when no preview is drawn.
                    Spacer(Modifier.weight(1f))
                }
            } else {
                // Null typing users become an empty persistent list. The filter value is passed
                // only when listState is InboxFilter.Active and is null otherwise.
                InboxItemTyping(
                    item.typingTimestamp,
                    item.typingUsers ?: persistentListOf(),
                    (listState as? InboxFilter.Active)?.value,
                )
            }

            val inboxMode =
                inboxMode
            // The trailing slot shows content only outside home mode and with the avatar visible.
            // Pro mode takes priority over the mention icon, and if neither applies the slot is
            // empty and takes no width.
            if (inboxMode !is InboxMode.HomeMode && !hideAvatar) {
                if (rowState.proMode) {
                    InboxPreviewItem(
                        Modifier.padding(top = 2.dp),
                        item,
                    )
                } else if (item.isMentioned) {
                    MentionIcon(
                        color = MaterialTheme.colorScheme.primary,
                        modifier =
                            Modifier.padding(top = 2.dp),
                    )
                }
            } else {
                // In home mode, or when the avatar is hidden, a fixed 64dp gap is reserved
                // instead.
                Spacer(Modifier.width(64.dp))
            }
        }
    }
}
