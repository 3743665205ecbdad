package com.fenlavel.conversation.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.bridge.BridgeProtocol
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.compose.rememberInvalidating
import com.fenlavel.conversation.ui.components.message.MessageSendStatus
import com.fenlavel.conversation.ui.components.message.buildMessageFooterItems
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.message.rememberMessageActions
import com.fenlavel.conversation.util.resolveDisplayedMessage
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.prefs.ConversationPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.rememberPrefValue
import com.fenlavel.extensions.toSenderInfo
import com.fenlavel.ui.WindowClass
import imagepacks.ImagePackSupport
import kotlin.reflect.KFunction1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chats.ChatMetaInfo

class ConversationContentRenderer(
    private val item: ConversationEvents,
    private val context: Context,
    private val view: View,
    private val viewModel: ConversationViewModel,
    private val rooms: List<BeeperRoomEntity>,
    private val bridgeStatuses: Map<String, BridgeProtocol>,
    private val isMine: Boolean,
    private val messageDao: ImagePackReferenceDao,
    private val attachmentSource: ChatMetaInfo,
    private val workManager: WorkManagerImpl,
    private val isEditing: Boolean,
    private val isReadOnly: Boolean,
    private val uiState: WindowClass,
    private val stateHolder: TimeFormatter,
    private val overlayContent: MessageActions,
    private val callback: (MessageEntity, Any?, Any?) -> Unit,
    private val onMessageClick: KFunction1<MessageEntity, Unit>,
    private val isScrollingState: (String) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val onAction: (String, Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val roomSettingsOverrides: Map<String, ChatPermissions>,
    private val defaultDisplaySettings: ChatPermissions,
    private val roomSettingsState: State<*>,
    private val highlightedItemsState: MutableState<ImmutableList<String>>,
    private val alphaState: State<Float>,
    private val pendingState: MutableState<Any?>,
    private val contextMenuItemState: MutableState<ConversationEvents?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (val current = item) {
            is MessageContextMenuData -> {
                val conversationItem = current.conversationItem
                val renderedThreadId = current.renderedThreadId
                // Without layout coordinates there is nothing to anchor the menu to, so nothing is
                // rendered.
                val coordinates = current.coordinates ?: return
                // Falls back to the raw message when no displayed version can be resolved.
                val message = resolveDisplayedMessage(conversationItem.message) ?: conversationItem.message

                // Keyed on Unit, so this runs once while the menu is in composition. It hides the
                // keyboard so it does not cover the menu.
                LaunchedEffect(Unit) {
                    context.getSystemService(InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(view.windowToken, 0)
                }

                val showMessageDetails = rememberPrefValue(ConversationPrefs.showMessageDetails)
                val roomMessageStates = viewModel.roomMessageStates.collectAsState().value
                val roomId = message.roomId
                val originalId = message.originalId
                val roomMessageState = roomMessageStates[roomId]
                val displaySettings = resolveDisplaySettings(
                    roomSettingsOverrides,
                    defaultDisplaySettings,
                    roomSettingsState,
                    roomId,
                )

                // The room lookup only runs when the image-pack pref is on. It is recomputed when
                // the message, room list or bridge statuses change.
                val canSaveToImagePack = if (rememberPrefValue(LabsPrefs.stickerPacks)) {
                    remember(message, rooms, bridgeStatuses) {
                        val room = rooms.firstOrNull { it.roomId == roomId }
                        // A room with no bridge type, or a bridge missing from the status map,
                        // counts as not supporting image packs.
                        val bridgeSupportsImagePacks = room?.bridgeType?.let {
                            bridgeStatuses[it]?.supportsImagePacks == true
                        } ?: false
                        ImagePackSupport.findSavableImage(message, room, bridgeSupportsImagePacks) != null
                    }
                } else {
                    false
                }

                // Starts as false and only queries the DAO for the user's own messages. It
                // restarts when ownership, room, id or attachment URL change.
                val hasMatrixImagePackReference by produceState(
                    false,
                    isMine,
                    roomId,
                    originalId,
                    message.attachment?.url,
                ) {
                    if (isMine) {
                        value = messageDao.hasImagePackReference(message)
                    }
                }
                // True for any savable image, or for the user's own image that already has a
                // Matrix image-pack reference.
                val canAddToImagePack =
                    canSaveToImagePack || (isMine && message.isImage && hasMatrixImagePackReference)

                // Relative timestamps and expiring messages need a refresh every second
                val refreshIntervalMs = if (
                    !displaySettings.timestampMode.isTimeBased() &&
                    !displaySettings.dateSeparatorMode.isTimeBased() &&
                    !message.isExpiring
                ) -1L else 1000L
                // These are the footer's keys. The message, group position and highlighted items
                // are read inside but are not keys.
                val footerItems = rememberInvalidating(
                    refreshIntervalMs,
                    displaySettings,
                    attachmentSource,
                    workManager,
                    showMessageDetails,
                    roomMessageState,
                    canAddToImagePack,
                    isEditing,
                ) {
                    buildMessageFooterItems(
                        message,
                        displaySettings,
                        attachmentSource,
                        workManager,
                        showMessageDetails,
                        roomMessageState,
                        current.groupPosition,
                        renderedThreadId != null,
                        highlightedItemsState.value,
                        canAddToImagePack,
                        isEditing,
                    )
                }

                // Details start collapsed each time this menu enters composition.
                val detailsExpanded = remember { mutableStateOf(false) }
                // Keyed only on message and work manager, so a change to statusDisplay alone does
                // not recompute the status.
                val sendStatus = remember(message, workManager) {
                    MessageSendStatus.from(message, workManager, displaySettings.statusDisplay)
                }
                val isExpanded = expandedState.value
                val alpha = alphaState.value
                val showDetails = detailsExpanded.value
                val isNotRedacted = !message.isRedacted
                // Retry shows only when details are open and the send failed retryably. Other
                // statuses make the cast null, which gives false.
                val showRetry = detailsExpanded.value &&
                    (sendStatus as? MessageSendStatus.Failed)?.isRetryable == true

                // The flow is built once per message id rather than on every recomposition. It is
                // seeded with the item's current receipts.
                val readReceipts = remember(originalId) {
                    viewModel.readReceiptsFlow(originalId, conversationItem.readReceipts)
                }
                // Same as receipts: one flow per message id, seeded with the item's current
                // reactions.
                val reactions = remember(originalId) {
                    viewModel.reactionsFlow(originalId = originalId, initialValue = conversationItem.reactions)
                }
                val senderInfo = message.sender.toSenderInfo()
                val messageActions = rememberMessageActions(viewModel, message)
                val isExpandedMessage = viewModel.expandedMessageIds.collectAsState().value.contains(originalId)

                // Every argument is positional, so this order must match the screen's parameter
                // list exactly.
                ConversationContextMenu(
                    isExpanded,
                    isReadOnly,
                    senderInfo,
                    attachmentSource,
                    messageActions,
                    showDetails,
                    isNotRedacted,
                    showRetry,
                    alpha,
                    coordinates,
                    current.layoutInfo,
                    uiState,
                    current.isLatest,
                    current.renderedBubbleShape,
                    message,
                    current.conversationItem,
                    current.sendLaterSettings,
                    renderedThreadId != null,
                    isExpandedMessage,
                    viewModel::toggleReaction,
                    readReceipts,
                    reactions,
                    stateHolder,
                    footerItems,
                    overlayContent,
                    { first, second -> callback(message, first, second) },
                    onMessageClick,
                    isScrollingState,
                    { expandedState.value = it },
                    { detailsExpanded.value = it },
                    { onAction(it as String, false) },
                    displaySettings,
                    { scope.launch { pendingState.value = false } },
                )
            }

            is SendLaterHeaderContextMenuData -> {
                // Keyed on the menu data, so a new header menu starts hidden and not dismissed.
                val transitionState = remember(current) { MutableTransitionState(false) }
                val isDismissed = remember(current) { mutableStateOf(false) }
                // The state was created with false, so setting the target to true after
                // composition runs the enter animation.
                LaunchedEffect(current) {
                    transitionState.targetState = true
                }
                // Clear the context menu once the exit animation has finished
                LaunchedEffect(transitionState.currentState, isDismissed.value) {
                    // Both flags are required, so a menu that is still showing or still animating
                    // out is never cleared.
                    if (isDismissed.value && !transitionState.currentState) {
                        contextMenuItemState.value = null
                    }
                }
                ContextMenuSheet(
                    transitionState,
                    current,
                    overlayContent,
                    Modifier,
                    {
                        // Set before starting the exit so the cleanup effect can tell a finished
                        // dismissal from the initial hidden state. Without it, the menu would be
                        // cleared before it ever appeared.
                        isDismissed.value = true
                        transitionState.targetState = false
                    },
                )
            }
        }
    }
}
