/*
 * Shows a conversation's media messages as a two-column grid that fades in. The user can open an
 * item in a lightbox, or select several to reply to, share or delete, and the grid fades out
 * before it is dismissed. The caller's message list is copied into a local state list: deletions
 * shrink that list, and LaunchedEffect refills it when a different list arrives. A toggled flag
 * drives the alpha animation, and the animation's finish listener calls onDismiss only after a
 * fade to zero, so every close path sets toggled to false instead of calling onDismiss directly.
 * The top bar, bottom bar, back handling and each grid cell all share the selection state.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.a
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.attachments.attachmentFor
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.content.util.ThumbnailContent
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.conversation.ui.components.message.Reactions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel
import com.fenlavel.conversation.ui.components.message.imageSource
import com.fenlavel.conversation.util.attachmentInfo
import com.fenlavel.database.persistent.messages.Message

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import settings.ChatSettings

// Used both as the lightbox spacing and as the thumbnail corner radius
private val gallerySpacing = 10.dp

/**
 * Removal from view happens only through onDismiss, once the fade-out has finished.
 */
@OptIn(
    ExperimentalFoundationApi::class,
)
@Composable
fun Gallery(
    messages: List<Message>,
    chatSettings: ChatSettings,
    chatPermissions: ChatPermissions,
    getContactStateHolder: (String) -> ContactsStateHolder,
    messageActions: MessageActions,
    onMediaClicked: (LightboxMessage) -> Unit,
    react: (Message, String) -> Unit,
    onReactionLongClick: () -> Unit,
    onReplyClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Starts false, so the first frame is transparent. The effect below sets it true, which
    // produces the fade-in, and setting it false later starts the fade-out that ends in dismissal.
    var toggled by remember { mutableStateOf(false) }
    // While true, taps and long presses change the selection instead of opening the lightbox.
    var isSelectMode by remember { mutableStateOf(false) }

    // Holds the messages picked in select mode; it is cleared whenever select mode is entered or
    // left.
    val selectedMessages = remember() {
        mutableStateListOf<Message>()
    }
    // This takes a copy of messages on first composition. Later deletions change this local list,
    // and a new messages list refills it.
    val shownMessages = remember() {
        mutableStateListOf(*messages.toTypedArray())
    }

    // Runs on first composition and again whenever the messages key changes. The local list is
    // replaced only when its contents differ, and selections whose messages are no longer present
    // are dropped, so the bottom bar never acts on items that have left the list.
    LaunchedEffect(messages) {
        if (shownMessages.toList() != messages) {
            shownMessages.clear()
            shownMessages.addAll(messages)
        }
        selectedMessages.retainAll(messages)
        toggled = true
    }

    // Animates between 0 and 1 over 333 ms. The listener runs after each animation ends but calls
    // onDismiss only when toggled is false, so the end of the fade-in does nothing.
    val alpha by animateFloatAsState(
        targetValue = if (toggled) 1f else 0f,
        animationSpec = tween(durationMillis = 333),
        finishedListener = {
            if (!toggled) onDismiss()
        },
        label = "content alpha"
    )

    val alphaModifier = Modifier.alpha(alpha)

    // The reply button appears only when the user can send, at least one item is selected and
    // every selected message is from the user; the whole scaffold carries the fading alpha.
    Scaffold(
        topBar = {
            GalleryTopBar(
                onBack = { toggled = false },
                isSelectMode = isSelectMode,
                toggleSelectMode = {
                    isSelectMode = !isSelectMode
                    selectedMessages.clear()
                }
            )
        },
        bottomBar = {
            GalleryBottomBar(
                isSelectMode = isSelectMode,
                showReplyButton = chatPermissions.canSend && selectedMessages.isNotEmpty() && selectedMessages.all { it.isFromMe },
                onReplyClicked = onReplyClicked,
                onDeleteClicked = {
                    selectedMessages.forEach {
                        // Each selected message is deleted and removed from the local list, and
                        // once one or no items remain the gallery starts closing. Example: with
                        // three shown and two selected, the count goes from 3 to 2 to 1, so the
                        // second removal sets toggled to false and the gallery fades out.
                        messageActions.deleteMessage(it)
                        shownMessages.remove(it)
                        if (shownMessages.size <= 1) toggled = false
                    }
                    isSelectMode = false
                    selectedMessages.clear()
                },
                onShareClicked = {
                    if (isSelectMode && selectedMessages.isNotEmpty()) {
                        // With a non-empty selection in select mode, only the selection is shared
                        // and select mode ends; otherwise every shown message is shared.
                        messageActions.shareMessages(selectedMessages)
                        isSelectMode = false
                        selectedMessages.clear()
                    } else {
                        messageActions.shareMessages(shownMessages)
                    }
                }
            )
        },
        modifier = alphaModifier,
        containerColor = MaterialTheme.colorScheme.p
    ) { paddingValues ->
        Surface(modifier = Modifier.padding(paddingValues)) {
            // Back first leaves select mode and clears the selection; only a back press outside
            // select mode starts the fade-out.
            val onBack = {
                if (isSelectMode) {
                    isSelectMode = false
                    selectedMessages.clear()
                } else toggled = false
            }

            BackHandler(onBack = onBack)

            val config = LocalConfiguration.current
            // Half the screen width minus 32 dp, using integer division on the dp width. For a 411
            // dp screen, 411 / 2 = 205, minus 32 gives 173 dp, and the minimum is 173 × 0.748538 ≈
            // 129.5 dp.
            val imageMaxSize = (config.screenWidthDp / 2 - 32).dp
            val imageMinSize = imageMaxSize * 0.748538f

            LazyVerticalGrid(
                columns = GridCells.Fixed(2)
            ) {

                // Cells read from the local list, so a deletion removes its cell at once without
                // waiting for a new messages list.
                itemsIndexed(shownMessages) { index, message ->
                    val attachment = attachmentInfo(message)
                    // The view model is keyed by the attachment's first value, so cells with the
                    // same key share an instance and different keys get their own; a message
                    // without attachment info gets none.
                    val attachmentViewModel: AttachmentViewModel? = attachment?.let {
                        koinViewModel(key = it.first) {
                            parametersOf(it.first, it.second)
                        }
                    }

                    // A cell whose message has no attachment info emits no content.
                    if (attachment != null && attachmentViewModel != null) {
                        // Stays null until the layout callback below stores an anchor, so a tap
                        // before that callback has run passes a null anchor to the lightbox.
                        var coordinates by remember { mutableStateOf<LightboxAnchor?>(null) }

                        val reactionsViewModel: ReactionsViewModel = koinViewModel(key = message.id) { parametersOf(message.id) }

                        // In select mode this toggles membership: remove returns false when the
                        // message was absent, and the message is then added. Otherwise it builds a
                        // LightboxMessage from the stored anchor, the maximum thumbnail size and
                        // the spacing as a plain float of 10, and passes it to onMediaClicked.
                        // Click and long click both call this.
                        fun handleClick() {
                            if (isSelectMode) {
                                if (!selectedMessages.remove(message)) {
                                    selectedMessages.add(message)
                                }
                            } else {
                                val item = LightboxMessage(
                                    anchor = coordinates,
                                    contentSize = imageMaxSize,
                                    spacing = gallerySpacing.value,
                                    message
                                )
                                onMediaClicked(item)
                            }
                        }

                        Box(
                            modifier = Modifier.e(1f),
                        ) {
                            // Padding is applied before the click handler, so the 16 dp and 8 dp
                            // margins are not clickable. The column's negative spacing pulls the
                            // reactions row 8 dp up over the thumbnail's bottom edge.
                            Column(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 8.dp
                                    )
                                    .combinedClickable(
                                        onClick = { handleClick() },
                                        onLongClick = { handleClick() }
                                    )
                                    .a {
                                        // Overwritten on every callback, so the anchor holds the
                                        // latest value the callback delivered.
                                        coordinates = LightboxAnchor(it, 0)
                                    },
                                verticalArrangement = Arrangement.spacedBy((-8).dp),
                            ) {

                                Box {
                                    val shape = RoundedCornerShape(gallerySpacing)
                                    val mediaInfo = message.mediaInfo
                                    // Uses the media info's aspect ratio when present, otherwise
                                    // the file info's; it can remain null when neither exists.
                                    val aspectRatio = mediaInfo?.aspectRatio ?: message.fileInfo?.aspectRatio
                                    val isVideo = mediaInfo?.isVideo ?: false
                                    ThumbnailContent(
                                        maxSize = imageMaxSize,
                                        attachmentViewModel = attachmentViewModel,
                                        isVideo = isVideo,
                                        roundCorners = attachment.showMessageSide,
                                        image = imageSource(message),
                                        attachment = attachmentFor(message),
                                        aspectRatio = aspectRatio,
                                        maxWidth = imageMaxSize,
                                        minWidth = imageMinSize,
                                        minHeight = imageMinSize,
                                        shape = shape,
                                        playbackEnabled = true,
                                    )

                                    // The animated icon fades in at the thumbnail's bottom-right
                                    // corner while this message is in the selection.
                                    AnimatedVisibility(
                                        visible = selectedMessages.contains(message),
                                        modifier = Modifier.align(Alignment.BottomEnd),
                                        enter = fadeIn(),
                                        exit = fadeOut()
                                    ) {
                                        AnimatedIcon()
                                    }
                                }

                                // Collects the per-message reactions as state, so the row
                                // recomposes when they change; adding or removing a reaction goes
                                // through messageActions.
                                val reactions by reactionsViewModel.reactions.collectAsState()
                                Reactions(
                                    reactions = reactions,
                                    displayReactions = chatSettings.displayReactions,
                                    alignment = Alignment.Start,
                                    getContactStateHolder = getContactStateHolder,
                                    onContentPlaced = {},
                                    onReactionSelected = { messageActions.addReaction(message, it) },
                                    onReactionRemoved = { messageActions.removeReaction(message, it) },
                                    onReactionLongClick = onReactionLongClick
                                )
                            }
                        }
                    }

                }

            }
        }
    }

}
