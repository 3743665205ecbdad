/*
 * Renders the context menu for one conversation item as a composable lambda, choosing the form by
 * the item's type. For a message it hides the keyboard and works out the room's permissions, the
 * footer rows, the menu flags and the reaction and poll flows. It then hands these, with callbacks
 * built around the constructor's lambdas and states, to ConversationContextMenu. For a send-later
 * header it opens a sheet with an enter animation, and after the exit animation it clears the
 * caller's contextMenuItemState. The state objects belong to the caller, and writes to
 * expandedState, pendingState and contextMenuItemState go back to it.
 */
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.work.impl.WorkManagerImpl
import com.fenlavel.conversation.ui.components.message.buildMessageFooterItems
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.message.rememberMessageActions
import com.fenlavel.database.persistent.matrix.members.SenderIdRoomIdPair
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.prefs.ConversationPrefs
import com.fenlavel.datastore.rememberPrefValue
import com.fenlavel.extensions.BridgeNetworks
import com.fenlavel.ui.WindowClass
import kotlin.reflect.KFunction1
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.chats.ChatMetaInfo

class ConversationContentRenderer(
    private val item: ConversationEvents,
    private val context: Context,
    private val view: View,
    private val viewModel: ConversationViewModel,
    private val rooms: List<BeeperRoomEntity>,
    private val bridgeStatuses: Map<String, *>,
    private val isMine: Boolean,
    private val messageDao: ImagePackReferenceDao,
    private val attachmentSource: ChatMetaInfo,
    private val workManager: WorkManagerImpl,
    private val isEditing: Boolean,
    private val isReadOnly: Boolean,
    private val uiState: WindowClass,
    private val stateHolder: TimeFormatter,
    private val overlayContent: MessageActions,
    private val callback: (String, String, Boolean) -> Unit,
    private val onMessageClick: KFunction1<String, Any?>,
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
        // This is a statement `when` with no else branch, so an item of any other type renders
        // nothing.
        when (val current = item) {
            is MessageContextMenuData -> {
                val conversationItem = current.conversationItem
                val renderedThreadId = current.renderedThreadId
                // Returns before any effect or state is created, so a message item without
                // coordinates draws nothing in this composition.
                val coordinates = current.coordinates ?: return
                val message = conversationItem.message

                // The Unit key makes the effect run once each time this branch enters composition,
                // not on every recomposition; if the service lookup returns null, nothing happens.
                LaunchedEffect(Unit) {
                    context.getSystemService(InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(view.windowToken, 0)
                }

                val showMessageDetails = rememberPrefValue(ConversationPrefs.showMessageDetails)
                val roomId = message.roomId
                val originalId = message.originalId
                // The permissions of the message's own room (a thread's room keeps its own), the
                // screen's room's otherwise.
                val displaySettings = roomSettingsOverrides[roomId] ?: defaultDisplaySettings

                // In a thread the menu offers the jump to the message in the chat; in the chat
                // itself there is no jump row.
                val footerItems = remember(message, displaySettings, showMessageDetails, renderedThreadId) {
                    // Recomputed only when one of the four keys changes; the third argument is
                    // false inside a thread and null in the chat.
                    buildMessageFooterItems(
                        message,
                        displaySettings,
                        if (renderedThreadId != null) false else null,
                        false,
                        attachmentSource.canTranscribeAudio,
                        showMessageDetails,
                    )
                }

                // Local to this composition: it starts closed each time the branch enters
                // composition and is changed only by the details callback passed below.
                val detailsExpanded = remember { mutableStateOf(false) }
                // Reading .value during composition subscribes this branch, so a change from the
                // caller recomposes the menu.
                val isExpanded = expandedState.value
                val alpha = alphaState.value
                val showDetails = detailsExpanded.value
                val isNotRedacted = !message.isDeleted
                // Retry shows only when details are open and the send failed.
                val showRetry = detailsExpanded.value && message.echoInfo?.state == LocalEchoState.FAILURE

                // One flow per message id rather than one per recomposition, seeded with the
                // item's current reactions and poll responses.
                val reactions = remember(originalId) { MutableStateFlow(conversationItem.reactions) }
                // Keyed on originalId like the reactions flow, so a different message gets a fresh
                // flow, while updates to the same item don't reseed it.
                val pollResponses = remember(originalId) { MutableStateFlow(conversationItem.pollResponses) }
                // The lookup reruns only when the message's protocol changes.
                val bridgeSpec = remember(message.protocol) { BridgeNetworks.fromProtocol(message.protocol) }
                val messageActions = rememberMessageActions(viewModel, message)
                // collectAsState recomposes when the set of expanded ids changes; for example,
                // adding this originalId turns isExpandedMessage true.
                val isExpandedMessage = viewModel.expandedMessageIds.collectAsState().value.contains(originalId)

                // Arguments are positional, so their order must match ConversationContextMenu's
                // parameters. The reaction callback casts its key to String and its flag to
                // Boolean, and throws ClassCastException on other types. A null mediaMaxWidth
                // becomes 0.dp, and onAction is always called with false.
                ConversationContextMenu(
                    isExpanded,
                    isReadOnly,
                    bridgeSpec,
                    attachmentSource,
                    messageActions,
                    showDetails,
                    isNotRedacted,
                    showRetry,
                    alpha,
                    coordinates,
                    current.mediaMaxWidth ?: 0.dp,
                    uiState,
                    current.isLatest,
                    current.renderedBubbleShape,
                    message,
                    current.conversationItem,
                    current.sendLaterSettings,
                    renderedThreadId != null,
                    isExpandedMessage,
                    viewModel::setMessageContentExpanded,
                    reactions,
                    pollResponses,
                    stateHolder,
                    footerItems,
                    overlayContent,
                    { reactionKey: Any?, selected: Any? -> callback(originalId, reactionKey as String, selected as Boolean) },
                    onMessageClick,
                    isScrollingState,
                    { expandedState.value = it },
                    { detailsExpanded.value = it },
                    { it: Any? -> onAction(it as String, false) },
                    SenderIdRoomIdPair(message.senderContactId, roomId),
                    { scope.launch { pendingState.value = false } },
                )
            }

            is SendLaterHeaderContextMenuData -> {
                // A new transition per header item, starting hidden (false), so that setting the
                // target below plays the enter animation.
                val transitionState = remember(current) { MutableTransitionState(false) }
                val isDismissed = remember(current) { mutableStateOf(false) }
                // Raises the target after the first composition; setting it in the remember block
                // instead would start the state already at true, with no enter animation.
                LaunchedEffect(current) {
                    transitionState.targetState = true
                }
                // Clear the context menu once the exit animation has finished
                LaunchedEffect(transitionState.currentState, isDismissed.value) {
                    // Both conditions are needed because currentState is also false before the
                    // enter animation. At first, dismissed = false and current = false, so nothing
                    // is cleared. After dismissal, once the exit finishes, current = false and the
                    // menu is cleared.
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
                        // The flag is set in the same callback as the hide target, so the effect
                        // above only clears the menu after a real dismissal.
                        isDismissed.value = true
                        transitionState.targetState = false
                    },
                )
            }
        }
    }
}
