/*
 * Builds the chat conversation screen in Jetpack Compose: a top bar, the message list, an optional
 * thread overlay, the composer or a footer, and a chat-lock overlay, with dialogs, viewers,
 * pickers, image-pack sheets and the message context menu composed after them. The second
 * ConversationScreen is the route-level entry. It collects a few view-model flows, owns the
 * details screen, the participant overlay and the expiry and send-later dialogs, and passes
 * callbacks by position into the first ConversationScreen. The first one collects many flows from
 * ConversationViewModel and its composer state holder, and keeps the rest of the UI state in
 * remembered Compose state. Children change the screen by calling lambdas that write back into
 * that state, for example the context-menu target, the fullscreen messages or the location-picker
 * request. typingLine turns the typing indicator's users into the app bar's status line.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ScheduleSend
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.ImageLoader
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.inbox.view.popover.BridgePopover
import com.fenlavel.chat.booper.lock.ChatLockOverlay
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.InsetsSpacer
import com.fenlavel.chat.booper.ui.TransactingOverlay
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.LocalNavigator
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDisposableEffect
import com.fenlavel.conversation.ui.components.ConversationTopBar
import com.fenlavel.conversation.ui.components.SendLaterDialog
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.wallpaperBackground
import com.fenlavel.conversation.ui.components.details.ChatDetailsScreen
import com.fenlavel.conversation.ui.components.details.LeaveChatDialog
import com.fenlavel.conversation.ui.components.dialog.DataSavingModeInfoBanner
import com.fenlavel.conversation.ui.components.lightbox.FullscreenMessageViewer
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import com.fenlavel.conversation.ui.components.message.ConversationMessageList
import com.fenlavel.conversation.ui.components.message.LocalMessageRenderContext
import com.fenlavel.conversation.ui.components.message.MessageRenderContext
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility
import com.fenlavel.conversation.ui.components.messagecomposer.renderComposer
import com.fenlavel.conversation.ui.components.messagecomposer.PreliminaryComposerPlaceholder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.FullScreenComposerAttachmentViewer
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollDialog
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.LocationPicker
import com.fenlavel.conversation.ui.components.nudgeShake
import com.fenlavel.conversation.ui.components.smartcopy.SmartCopyTipDialog
import com.fenlavel.conversation.ui.components.rememberNudgeShakeEnabled
import com.fenlavel.conversation.model.deleteChatFromMessageRequest
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport.isSupported
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datastore.prefs.ConversationPrefs
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue as rememberBoolPref
import com.fenlavel.datastore.readValue as rememberPref
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.stickers.ImagePackImportDialog
import com.fenlavel.stickers.ImagePackImportViewModel
import com.fenlavel.stickers.ImagePackPreviewReason
import com.fenlavel.stickers.ImagePackPreviewSheet
import com.fenlavel.stickers.ImagePackPreviewViewModel
import com.fenlavel.stickers.ImportState
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.stickers.MatrixImagePackSourceRoomKind
import com.fenlavel.ui.InfoModal
import com.fenlavel.ui.WindowClass
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import dialogs.ConfirmationDialogHost
import imecontrol.LocalImeController
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import loading.LoadingOverlay
import messagedialog.MessageTextDialog
import formatting.messageCopyText
import networknames.networkDisplayName
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import textstyles.emphasized
import timber.log.Timber

/**
 * Lays out one conversation and every overlay tied to it. Inside the root Box, children declared
 * later draw over earlier ones, so the chat-lock overlay covers the list and the composer.
 * Everything after that Box (dialogs, fullscreen viewers, location picker, image-pack sheets,
 * context menu, leave dialog) is emitted as further children of whatever layout calls this
 * function. Most local state is plain remembered state, so it is lost when this composable leaves
 * composition. The exceptions are the flows owned by the view model and the state objects passed
 * in as parameters.
 */
@OptIn(ExperimentalComposeUiApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ConversationScreen(
    model: ConversationViewModel,
    sharedViewModel: SharedViewModel,
    onNavigate: (Any) -> Unit,
    roomId: String,
    isPreview: Boolean,
    isSplitScreen: Boolean,
    isBubble: Boolean,
    onOpenMediaPicker: (FullScreenMediaInfo) -> Unit,
    onOpenCamera: (() -> Unit)?,
    onOpenFilePicker: () -> Unit,
    onBack: () -> Unit,
    onOpenRoom: (String) -> Unit,
    onMentionClick: (String, String?) -> Unit,
    onOpenThread: (String) -> Unit,
    onOpenMedia: (String) -> Unit,
    onCopyText: (String) -> Unit,
    onOpenLink: (String) -> Unit,
    messageActions: MessageActions,
    onPrepareSend: () -> Unit,
    onOpenUserProfile: (String) -> Unit,
    onForward: (Any) -> Unit,
    chatStyle: WindowClass,
    highlightedEventId: MutableState<Any?>,
    textDialogMessage: MutableState<MessageEntity?>,
    showSyncInfo: MutableState<Boolean>,
    pendingShareTarget: MutableState<Boolean>,
    onOpenProfile: (String, Boolean) -> Unit,
    imagePackPreviewViewModel: ImagePackPreviewViewModel,
    onOpenMessageExpirySettings: () -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current
    // Resolved through Koin with the "media" qualifier; in this function it is used only by the
    // fullscreen viewer for a draft's ComposerMedia attachment.
    val imageLoader: ImageLoader = koinInject(qualifier = named("media"))
    val networkCapabilitiesRepository: NetworkCapabilitiesRepository = koinInject()
    val messageDao: ImagePackReferenceDao = koinInject()
    val subtitle by model.subtitle.collectAsStateWithLifecycle()
    val appBarStatus by model.appBarStatus.collectAsStateWithLifecycle()
    val mentionCandidates by model.mentionCandidates.collectAsStateWithLifecycle(persistentListOf())
    val accountNetworks by model.accountNetworks.collectAsStateWithLifecycle()
    val networkCapabilities by networkCapabilitiesRepository.capabilitiesFlow.collectAsStateWithLifecycle()
    val chatInfo by model.chatInfo.collectAsStateWithLifecycle()
    // A map of permissions keyed by room id, covering every room of the chat. Lookups for a room
    // that is not in the map fall back to a default ChatPermissions(), here and in
    // resolveRoomState.
    val threadRoomStates by model.roomPermissions.collectAsStateWithLifecycle()
    // The permissions are kept by room id (roomId is the chat's id): the chat's sending room's.
    val roomState = threadRoomStates[chatInfo.outgoingRoomId] ?: ChatPermissions()
    val showNetworkNames = rememberBoolPref(ConversationPrefs.showNetworkNames)
    val bridgeName = chatInfo.bridgeName
    // A null unread count from the flow is shown as 0, so the list never receives null.
    val unreadCount = model.unreadCount.collectAsStateWithLifecycle().value ?: 0
    val dialogState by model.dialogState.collectAsState()
    val imagePackPreviewState by imagePackPreviewViewModel.state.collectAsStateWithLifecycle()
    val showMessageDetails = rememberBoolPref(ConversationPrefs.showMessageDetails)
    val conversationItemsStateHolder = model.conversationItemsStateHolder
    val conversationItemsState by model.timelineStateHolder.state.collectAsStateWithLifecycle()
    // Remembered per model, so the same lambda instance reaches the list, the thread overlay, the
    // context menu and the fullscreen viewer on every recomposition. It is rebuilt only when a
    // different view model is passed in.
    val toggleReaction = remember(model) {
        { eventId: String, reactionKey: String, selected: Boolean -> model.toggleReaction(eventId, reactionKey, selected) }
    }
    val getUploadProgressStateHolder = model::getUploadProgressStateHolder
    val getVoiceRecordingStateHolder = model::getVoiceRecordingStateHolder
    val getThreadItemsStateHolder = model::getThreadItemsStateHolder
    val clearThreadItemsStateHolder = model::clearThreadItemsStateHolder
    val showDataSavingBanner by model.showSlowMediaBanner.collectAsState()
    // Remembered with no key, so the formatter is built once for as long as this screen stays in
    // composition and keeps the first context it was given. It is shared by the list, the thread
    // overlay and the context menu.
    val itemRenderConfig = remember {
        TimeFormatter(context, com.google.android.gms.internal.mlkit_vision_label.db_2.x(context))
    }
    // A bubble gets no top inset at all; otherwise the default top app bar insets apply. The same
    // value also pads the chat-lock overlay and is handed to the thread overlay.
    val topBarInsets = if (isBubble) {
        WindowInsets(0, 0, 0, 0)
    } else {
        TopAppBarDefaults.windowInsets
    }
    val coroutineScope = rememberCoroutineScope()
    var isNavigatingBack by remember { mutableStateOf(false) }
    var isThreadItemVisible by remember { mutableStateOf(false) }
    var imagePackImportRequest by remember { mutableStateOf<ImagePackImportRequest?>(null) }
    // Runs on first composition and again each time the account-networks value changes, so network
    // capabilities are refreshed when the set of connected networks changes.
    LaunchedEffect(accountNetworks) {
        networkCapabilitiesRepository.refresh()
    }
    val chatLockEnabled = rememberBoolPref(ConversationPrefs.chatLock)
    // Keyed on roomId, so switching to another room resets the unlock and a locked chat asks
    // again.
    var chatUnlocked by remember(roomId) { mutableStateOf(false) }
    // The lock shows only when all three hold: the preference is on, the chat is marked locked,
    // and it has not been unlocked since this room was opened.
    val showChatLock = chatLockEnabled && chatInfo.isLocked && !chatUnlocked
    val isKeyboardVisible = keyboardVisibleAsState()
    val composerStateHolder = remember(model) { model.composerStateHolder }
    val requestComposerFocus = remember(composerStateHolder) { { composerStateHolder.focusInputField() } }
    val composerModeState = composerStateHolder.draftState.collectAsStateWithLifecycle()
    val networkInfo = model.networkInfo.collectAsStateWithLifecycle()
    val networkIcon = networkInfo.value.icon
    val selectedAccountId = model.selectedAccountId.collectAsStateWithLifecycle()
    // derivedStateOf re-runs forComposerMode only when composerModeState changes. The remember key
    // rebuilds it when roomState changes, because the lambda captures the roomState of the
    // composition that created it.
    val effectiveRoomState = remember(roomState) {
        derivedStateOf { roomState.forComposerMode(composerModeState.value) }
    }
    var isAttachmentPreviewOpen by remember { mutableStateOf(false) }
    // Kept as a state object, not just a delegate, because ConversationContentRenderer below
    // receives the object itself and can clear or replace the target directly.
    val contextMenuTargetState = remember { mutableStateOf<ConversationEvents?>(null) }
    var contextMenuTarget by contextMenuTargetState
    // Keyed on the current target, so each new target starts with a fresh false value. The blur
    // animation at 345 only begins once something holding contextMenuVisibleState, such as the
    // renderer it is passed to, sets it to true.
    val contextMenuVisibleState = remember(contextMenuTarget) { mutableStateOf(false) }
    var isContextMenuVisible by contextMenuVisibleState
    var locationPickerRequest by remember { mutableStateOf<LocationPickerMenuData?>(null) }
    val composerMode = composerModeState.value
    // Thread mode means the draft is a ReplyableState. The smart cast inside `if (isThreadMode)`
    // further down relies on this check.
    val isThreadMode = composerMode is MessageComposerState.ReplyableState
    val hasActiveInput = composerMode is MessageComposerState.VoiceComposerState
    val attachmentsStateHolder = composerStateHolder.attachmentRegistry
    val attachmentsState = attachmentsStateHolder.pickerState.collectAsState()
    // Runs on first composition and on every change. The composer's text input is locked while a
    // voice draft is active and unlocked again when the draft ends.
    LaunchedEffect(hasActiveInput) {
        composerStateHolder.setInputLocked(hasActiveInput)
    }
    val sendWorkState by model.sendWorkState.collectAsState(initial = null)
    val audioPlayer: Media3AudioPlayer = koinInject()
    // Kept as a state object for the same reason as the menu target: the context-menu renderer
    // gets the object, and the list writes the selection through the callback near the end of its
    // arguments.
    val selectedEventIdsState = remember { mutableStateOf<kotlinx.collections.immutable.ImmutableList<String>>(persistentListOf<String>()) }
    var selectedEventIds by selectedEventIdsState
    // `&&` binds tighter than `||`, so this is: attachment picker open, OR thread mode, OR
    // (attachment preview open AND context menu visible). A context menu opened from a message
    // alone does not enable it.
    val backHandlerEnabled = attachmentsState.value !is AttachmentPickerState.HiddenState ||
        isThreadMode || isAttachmentPreviewOpen && isContextMenuVisible
    BackHandler(enabled = backHandlerEnabled) {
        // Only one branch runs per back press. Closing the menu takes priority over closing the
        // attachment picker, and closing the picker over leaving the thread. A thread with the
        // picker open therefore needs two presses.
        when {
            isAttachmentPreviewOpen && isContextMenuVisible -> isContextMenuVisible = false
            attachmentsState.value !is AttachmentPickerState.HiddenState -> attachmentsStateHolder.pickerState.value = AttachmentPickerState.HiddenState()
            isThreadMode -> composerStateHolder.exitThread()
        }
        // Runs after whichever branch was taken, so one back press both closes one layer and hides
        // a visible soft keyboard.
        if (isKeyboardVisible.value) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    // Null means the fullscreen message viewer is closed. An empty list is treated the same way at
    // 984.
    var fullscreenMessages by remember { mutableStateOf<List<MessageEntity>?>(null) }
    var isFullscreenAttachmentVisible by remember { mutableStateOf(false) }
    var fullscreenAttachment by remember { mutableStateOf<Any?>(null) }
    // Handed to observeNudgeShake and read by the list's nudgeShake modifier. When shaking is
    // disabled the modifier receives 0 instead of the count.
    val nudgeCount = remember { mutableIntStateOf(0) }
    val nudgeShakeEnabled = rememberNudgeShakeEnabled()
    val showLeaveDialog = model.showLeaveDialog.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Restarts whenever the view model or the lifecycle owner changes, so nudge observation always
    // follows the current pair.
    LaunchedEffect(model, lifecycleOwner) {
        observeNudgeShake(lifecycleOwner, model, nudgeCount)
    }
    val focusManager = LocalFocusManager.current
    val showPollComposer = model.showPollComposer.collectAsStateWithLifecycle().value
    // Fires whenever the highlighted event changes. Only a non-null value clears focus from both
    // the focus manager and the composer's input; resetting the highlight to null leaves focus
    // alone.
    LaunchedEffect(highlightedEventId.value) {
        if (highlightedEventId.value != null) {
            focusManager.clearFocus()
            composerStateHolder.clearInputFocus()
        }
    }
    // Runs on first composition and on every room switch: it clears focus and lets the composer
    // reset for the new room using this context and view.
    LaunchedEffect(roomId) {
        focusManager.clearFocus()
        composerStateHolder.onRoomChanged(context, view)
    }
    var isMediaPickerExpanded by remember { mutableStateOf(false) }
    // Starts true, so the first frame lays out without IME insets; the effect at 323 clears it.
    var isImeTransitionPending by remember { mutableStateOf(true) }
    // The IME insets are dropped while the composer is being set up or a context menu is open.
    val disableImeInsets = !isMediaPickerExpanded && (isImeTransitionPending || contextMenuTarget != null)
    // A bubble never pads for the keyboard. Otherwise the live IME insets are used, unless
    // disableImeInsets zeroes them.
    val imeInsets = if (isBubble) {
        WindowInsets(0.dp)
    } else {
        WindowInsets.ime
    }
    val contentImeInsets = if (disableImeInsets) WindowInsets(0.dp) else imeInsets
    // This runs once, after first composition, and ends the pending setup. Later inset changes
    // do not re-run it.
    LaunchedEffect(Unit) {
        isImeTransitionPending = false
    }
    // union takes the larger value on each side. For example, a 300 dp keyboard and a 48 dp
    // navigation bar give 300 dp of bottom padding, and with the keyboard hidden only the 48 dp
    // bar remains.
    val contentPadding = contentImeInsets.union(WindowInsets.systemBars).asPaddingValues()
    val popupVisibility = composerStateHolder.popupVisibility.collectAsState().value
    val isReadOnly = roomState.isMatrixReadOnly
    val senderProfiles = chatInfo.senderProfiles
    // Rebuilt whenever the chat title changes, so the top bar always gets a state holding the
    // current title.
    val titleState = remember(chatInfo.title) { mutableStateOf(chatInfo.title) }
    val hapticFeedback = LocalHapticFeedback.current
    val scrollRequestState = remember { mutableStateOf<Any?>(null) }
    var scrollRequest by scrollRequestState
    // The list pads for the bottom system bar itself only when nothing below it will: not in a
    // bubble, the room is replaced or read-only, and the blocked composer is hidden. In every
    // other case the composer, placeholder or footer carries the bottom inset.
    val bottomInsets = if (!isBubble && ((roomState.replacedByRoomId != null) || isReadOnly) && roomState.shouldHideBlockedComposer) {
        WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
    } else {
        WindowInsets(0, 0, 0, 0)
    }
    // Always adds 4 dp below the list. With a 48 dp navigation bar and no composer the list gets
    // 52 dp of bottom padding, otherwise just 4 dp.
    val listPadding = bottomInsets.add(WindowInsets(bottom = 4.dp)).asPaddingValues()
    // Per room, and set only after a request is accepted, so the request banner disappears without
    // waiting for roomState to catch up.
    var messageRequestHandled by remember(roomId) { mutableStateOf(false) }
    val isMessageRequest = roomState.isMessageRequest && !messageRequestHandled
    val canReply = roomState.canReply
    val canSend = isSupported(roomState.messageRequestAcceptWithMessage)
    // A message request that cannot be accepted by sending a message hides the whole composer,
    // leaving the accept and delete banner as the only actions.
    val hideComposerForRequest = isMessageRequest && !canSend
    // Moves linearly between 0 and 1 over 120 ms. The finished listener clears the target only
    // after the fade back to 0 completes, so the menu stays composed while it animates out.
    val blurProgress = animateFloatAsState(
        targetValue = if (isContextMenuVisible) 1.0f else 0.0f,
        animationSpec = tween(120, easing = Easing { fraction -> fraction }),
        label = "animation progress",
        finishedListener = { if (!isContextMenuVisible) contextMenuTarget = null }
    )
    // Peaks at 10 dp when the menu is fully shown. Once the menu is hidden the radius is 0
    // straight away, even while blurProgress is still running down to clear the target.
    val blurRadius = if (isContextMenuVisible) blurProgress.value * 10 else 0f

    // A local function that captures this composition's room states and composer mode; it is
    // passed to the list as a function reference so each message can look up the permissions of
    // its own room.
    fun roomStateForRoom(targetRoomId: String) =
        resolveRoomState(threadRoomStates, roomState, composerModeState, targetRoomId)

    Box(Modifier.fillMaxSize()) {
        TransactingOverlay()
        InsetsSpacer()
        val baseModifier = Modifier.fillMaxSize().focusable(enabled = false)
        // The blur modifier is added only while a menu target exists, so the column draws without
        // a blur layer the rest of the time.
        Column(
            modifier = (if (contextMenuTarget != null) baseModifier.blur(blurRadius.dp, BlurredEdgeTreatment.Unbounded) else baseModifier)
                .background(MaterialTheme.colorScheme.background)
                .wallpaperBackground()
                .padding(contentPadding)
                .semantics { testTagsAsResourceId = true }
        ) {
            // Thread mode fades a background-colored scrim in over 150 ms. Compose's blur draws
            // only on API 31 and above, and the 0.9 alpha used below that makes the scrim cover
            // the unblurred list instead.
            val replyScrimAlpha = animateFloatAsState(
                targetValue = if (isThreadMode) if (Build.VERSION.SDK_INT >= 31) 0.4f else 0.9f else 0.0f,
                animationSpec = tween(150),
                label = "replyScrimAlpha"
            )
            // The weight makes this Box take all the height left over by the banner and the
            // composer or footer beneath it.
            Box(Modifier.fillMaxWidth().weight(1.0f)) {
                Column(
                    if (isThreadMode) {
                        Modifier.fillMaxSize().blur(42.dp, BlurredEdgeTreatment.Rectangle)
                    } else {
                        Modifier.fillMaxSize()
                    }
                ) {
                    val imeController = LocalImeController.current
                    // The network's display name is shown as a debug subtitle only while the
                    // bridge-debug preference is on; otherwise it is null.
                    val debugSubtitle = if (rememberBoolPref(ConversationPrefs.showBridgeDebugSubtitle())) {
                        networkDisplayName(bridgeName)
                    } else {
                        null
                    }
                    // A custom subtitle is resolved against whether the chat is a group. The
                    // default case shows the debug subtitle, which is null when the preference is
                    // off.
                    val subtitleText = when (val currentSubtitle = subtitle) {
                        is ConversationSubtitle.Custom -> currentSubtitle.text.resolve(chatInfo.isGroupChat)
                        is ConversationSubtitle.Default -> debugSubtitle
                    }
                    // Direct-message info is shown only for a one-to-one chat whose partner is
                    // known.
                    val showDirectMessageInfo = !chatInfo.isGroupChat && chatInfo.directMessagePartner != null
                    val headerInsets = if (isBubble) {
                        WindowInsets(0, 0, 0, 0)
                    } else {
                        TopAppBarDefaults.windowInsets
                    }
                    // While others type in the sending room, the app bar's status line says who.
                    val typingLine = (appBarStatus as? TypingIndicatorState.TypingIndicator)?.let { typingLine(it.typingUsers) }
                    // Arguments are positional. The booleans computed here are the DM-info flag,
                    // whether a back button fits (neither split screen nor bubble), whether the
                    // chat lock is off, and whether the chat spans more than one room.
                    ConversationTopBar(
                        titleState.value,
                        typingLine ?: subtitleText,
                        chatInfo.avatar,
                        showDirectMessageInfo,
                        !isSplitScreen && !isBubble,
                        !showChatLock,
                        headerInsets,
                        chatInfo.outgoingAccountId,
                        chatInfo.bridgeName,
                        chatInfo.roomIds.size > 1,
                        {
                            // The keyboard is hidden before the profile opens, and the chat id is
                            // passed with true.
                            imeController.hide()
                            onOpenProfile(chatInfo.chatId, true)
                        },
                        {
                            // isNavigatingBack is set before onBack runs, so the flag is already
                            // true when navigation starts.
                            isNavigatingBack = true
                            onBack()
                        },
                        { model.openChatInfo(chatInfo) }
                    ) {
                        // When a custom subtitle takes the main line, the debug subtitle moves
                        // into this trailing slot, so both can be seen.
                        if (debugSubtitle != null && subtitle is ConversationSubtitle.Custom) {
                            Text(debugSubtitle)
                        }
                    }
                    // One popover is shown per bridge error, stacked 8 dp apart. An empty list
                    // adds nothing to the layout.
                    if (chatInfo.bridgeErrorStates.isNotEmpty()) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            for (bridgeState in chatInfo.bridgeErrorStates) {
                                // The first callback navigates with the error state itself. The
                                // second navigates only when the state names a network.
                                BridgePopover(
                                    Modifier,
                                    bridgeState,
                                    Color.Transparent,
                                    Color.Transparent,
                                    { onNavigate(bridgeState) },
                                    { bridgeState.network?.let(onNavigate) }
                                )
                            }
                        }
                    }
                    // Holds the net vertical drag distance of the current gesture; positive values
                    // mean the finger moved down. It is reset to 0 when the drag ends.
                    val dragOffset = remember { mutableFloatStateOf(0.0f) }
                    var listModifier = Modifier.fillMaxWidth().weight(1.0f)
                        .nudgeShake(if (nudgeShakeEnabled) nudgeCount.intValue else 0, false)
                    // The gesture is attached only while the keyboard is up and no composer popup
                    // is open. If the drag starts 10 px up and then moves 5 px down, the offset is
                    // -5 and the keyboard stays; it hides once the net movement turns positive.
                    if (isKeyboardVisible.value && popupVisibility == ComposerPopupVisibility.GONE) {
                        // Dragging the list down hides the keyboard.
                        listModifier = listModifier.then(
                            Modifier.pointerInput(Unit) {
                                detectVerticalDragGestures(onDragEnd = { dragOffset.floatValue = 0.0f }) { _, dragAmount ->
                                    dragOffset.floatValue += dragAmount
                                    if (dragOffset.floatValue > 0.0f) {
                                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                            .hideSoftInputFromWindow(view.windowToken, 0)
                                    }
                                }
                            }
                        )
                    }
                    Box(listModifier) {
                        val isEditing = composerMode is MessageComposerState.Edit
                        // Editing animates a blur over the list from 0 to 16 dp and back.
                        val editBlurRadius by animateDpAsState(if (isEditing) 16.dp else 0.dp)
                        val messageContextMenuTarget = contextMenuTarget as? MessageContextMenuData
                        // The blur modifier is left out entirely at 0 dp instead of applying a
                        // zero-radius blur.
                        val listContentModifier = if (editBlurRadius.value > 0.0f) {
                            Modifier.blur(editBlurRadius, BlurredEdgeTreatment.Unbounded)
                        } else {
                            Modifier
                        }
                        // Arguments are positional. roomStateForRoom gives each message the
                        // permissions of its own room, falling back to this room's permissions.
                        ConversationMessageList(
                            model,
                            sharedViewModel,
                            roomId,
                            null,
                            onNavigate,
                            conversationItemsStateHolder,
                            requestComposerFocus,
                            chatInfo,
                            roomState,
                            ::roomStateForRoom,
                            unreadCount,
                            // The screen's isPreview is the chat's several-rooms flag (the composer's and the
                            // context menu's unified-chat slot), no preview: the list marks read.
                            false,
                            messageActions,
                            itemRenderConfig,
                            conversationItemsState,
                            toggleReaction,
                            getUploadProgressStateHolder,
                            onOpenLink,
                            onOpenUserProfile,
                            // The route's lightbox message, which SafeLightbox shows over the screen.
                            { lightbox: LightboxMessage -> highlightedEventId.value = lightbox },
                            { messages: List<MessageEntity>? -> fullscreenMessages = messages },
                            { item: Any ->
                                (item as? MessageEntity)?.let(messageActions::forward)
                                // onForward runs for every item. messageActions.forward runs
                                // first, and only when the item is a MessageEntity.
                                onForward(item)
                            },
                            onOpenRoom,
                            onMentionClick,
                            onOpenThread,
                            onOpenMedia,
                            { target: ConversationEvents ->
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                isAttachmentPreviewOpen = false
                                contextMenuTarget = target
                            },
                            { target: ConversationEvents ->
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                isAttachmentPreviewOpen = true
                                contextMenuTarget = target
                            },
                            { userId: String, openDirectly: Boolean -> onOpenProfile(userId, openDirectly) },
                            chatStyle,
                            contextMenuTarget == null,
                            highlightedEventId.value == null,
                            { eventId: String? ->
                                highlightedEventId.value = eventId
                                // Thread item visibility follows the highlight: any non-null event
                                // id marks it visible, and null hides it.
                                isThreadItemVisible = eventId != null
                            },
                            { request: Any? -> scrollRequest = request },
                            { pending: Boolean -> pendingShareTarget.value = pending },
                            sendWorkState,
                            messageContextMenuTarget,
                            listPadding,
                            listContentModifier,
                            { ids: kotlinx.collections.immutable.PersistentList<String> -> selectedEventIds = ids },
                            onOpenMessageExpirySettings
                        )
                        androidx.compose.animation.AnimatedVisibility(
                            visible = isEditing,
                            enter = fadeIn(),
                            exit = fadeOut(),
                            label = "EditBlurOverlay"
                        ) {
                            // While editing, a transparent full-size layer over the list takes
                            // taps and cancels the edit. indication = null means no ripple, and
                            // the layer also keeps taps from reaching messages behind it.
                            Box(
                                Modifier.fillMaxSize().clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { composerStateHolder.cancelEditing() }
                            )
                        }
                        // Mention and other suggestions fade in over the list, anchored inside the
                        // list's Box, while the composer asks for them.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = composerStateHolder.showSuggestions.collectAsState().value,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            ComposerSuggestions(composerStateHolder, mentionCandidates, model, networkIcon)
                        }
                        // A debug label is pinned to the top of the list while the artificial
                        // slow-sends preference is on.
                        if (rememberBoolPref(ConversationPrefs.artificialSlowSends())) {
                            Text(
                                "- DEBUG: Artificial slow sends active -",
                                modifier = Modifier.align(Alignment.TopCenter),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.labelSmall.emphasized()
                            )
                        }
                    }
                }
                if (isThreadMode) {
                    // composerMode is smart-cast here, because isThreadMode was computed from the same
                    // composerMode value.
                    val threadMode = composerMode
                    // The thread's items holder is fetched once per thread id. The
                    // DisposableEffect releases it for the same room and relation when the holder
                    // changes or thread mode ends.
                    val threadItemsStateHolder = remember(threadMode.threadId) {
                        getThreadItemsStateHolder(threadMode.roomId, threadMode.relatesToId)
                    }
                    DisposableEffect(threadItemsStateHolder) {
                        onDispose { clearThreadItemsStateHolder(threadMode.roomId, threadMode.relatesToId) }
                    }
                    // derivedStateOf reads scrollRequest through its state delegate, so the thread
                    // overlay sees each new request without being given the setter.
                    val threadScrollRequest = remember { derivedStateOf { scrollRequest } }
                    val scrimColor = MaterialTheme.colorScheme.background.copy(alpha = replyScrimAlpha.value)
                    // Taps on the scrim around the thread content leave thread mode. The clickable
                    // comes before the background, so the whole scrim area is tappable.
                    BoxWithConstraints(
                        Modifier.fillMaxSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { composerStateHolder.exitThread() }
                            .background(scrimColor)
                    ) {
                        ThreadOverlay(
                            threadMode, coroutineScope, composerStateHolder, threadItemsStateHolder,
                            threadScrollRequest, effectiveRoomState, highlightedEventId, model, sharedViewModel,
                            roomId, onNavigate, requestComposerFocus, chatInfo, threadRoomStates, roomState,
                            composerModeState, unreadCount, false, messageActions, itemRenderConfig,
                            conversationItemsState, toggleReaction, getUploadProgressStateHolder, onOpenLink,
                            onOpenUserProfile, onForward, onOpenRoom, onMentionClick, onOpenThread, onOpenMedia,
                            hapticFeedback, onOpenProfile, chatStyle, sendWorkState, listPadding, topBarInsets,
                            contextMenuTarget, fullscreenMessages, isAttachmentPreviewOpen
                        )
                    }
                }
                // Every change of popup visibility, including the first value, is reported to the
                // IME controller, which gets this context and view to show or hide the keyboard.
                val popupImeController = LocalImeController.current
                LaunchedEffect(popupVisibility) {
                    popupImeController.onPopupVisibilityChanged(popupVisibility, context, view)
                }
                val popupState = composerStateHolder.popupState.collectAsState().value
                // Composer popups fade in over the list area for any visibility other than GONE.
                androidx.compose.animation.AnimatedVisibility(
                    visible = popupVisibility != ComposerPopupVisibility.GONE,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // ComposerPopupContent is built from the current visibility and popup state on
                    // each recomposition, and its Content() draws the matching popup.
                    with(ComposerPopupContent(popupVisibility, composerStateHolder, popupState, model, chatInfo, onNavigate)) { Content() }
                }
            }
            remember(roomId) { mutableStateOf(false) }
            // The data-saving banner sits between the list and the composer; its two actions turn
            // the mode on or dismiss the banner.
            if (showDataSavingBanner) {
                DataSavingModeInfoBanner(model::turnOnDataSavingMode, model::dismissSlowMediaSendBanner)
            }
            // The composer area gets the same scrim alpha as the thread overlay, so the two fade
            // together.
            val scrimColor = MaterialTheme.colorScheme.background.copy(alpha = replyScrimAlpha.value)
            Box(if (isThreadMode) Modifier.background(scrimColor) else Modifier) {
                val isReconnectRequired = chatInfo.bridgeErrorsBlockComposer
                Column(Modifier) {
                    val composerInsets = if (isBubble) {
                        WindowInsets(0, 0, 0, 0)
                    } else {
                        WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
                    }
                    // A preliminary chat shows only a placeholder. Otherwise the request banner
                    // shows only if the composer is not blocked for any other reason: not hidden,
                    // not replaced, not read-only and no reconnect needed.
                    if (chatInfo.isPreliminary) {
                        PreliminaryComposerPlaceholder(Modifier, composerInsets)
                    } else if (isMessageRequest && !roomState.shouldHideBlockedComposer && roomState.replacedByRoomId == null && !isReadOnly && !isReconnectRequired) {
                        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                            val navigator = LocalNavigator.current
                            val title = chatInfo.title
                            // A blank title falls back to a generic name string.
                            val requesterName = if (title.isBlank()) {
                                stringResource(R.string.message_request_unknown_name)
                            } else {
                                title
                            }
                            MessageRequestBannerContent(
                                requesterName,
                                canReply,
                                {
                                    // messageRequestHandled is set only after acceptMessageRequest
                                    // returns, so the banner stays visible while the accept is
                                    // still running.
                                    coroutineScope.launch {
                                        model.acceptMessageRequest(chatInfo.outgoingRoomId)
                                        messageRequestHandled = true
                                    }
                                },
                                roomState.canDeleteChat,
                                {
                                    // The chat is deleted from the request first, and the screen
                                    // is popped only after that returns.
                                    coroutineScope.launch {
                                        model.deleteChatFromMessageRequest(chatInfo.outgoingRoomId)
                                        navigator.pop()
                                    }
                                }
                            ).invoke(currentComposer, 0)
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                    // The composer shows only when no blocking condition holds. The else-if below
                    // shows the footer when the composer is blocked but not hidden, or when a
                    // reconnect is needed.
                    if (roomState.replacedByRoomId == null && !isReadOnly && !roomState.shouldHideBlockedComposer && !isReconnectRequired && !hideComposerForRequest) {
                        // These debug logs record, under the "MergePicker" tag, the values that
                        // decide which sender avatar is shown and whether the account picker
                        // appears.
                        val profileKeys = senderProfiles.keys.joinToString()
                        Timber.tag("MergePicker").d(
                            "MessageComposerArea: chatId=${chatInfo.chatId}, outgoing=${chatInfo.outgoingRoomId}, " +
                                "roomIds=[${chatInfo.roomIds.joinToString()}], hasMultipleProfiles=${chatInfo.hasMultipleProfiles}, " +
                                "otherAccounts=${chatInfo.otherAccountsForSameChat.size}, senderProfiles.keys=[$profileKeys], " +
                                "isPreliminary=${chatInfo.isPreliminary}"
                        )
                        val otherAccounts = chatInfo.otherAccountsForSameChat
                        // The avatar comes from the first other account whose sender id matches
                        // the selected account. Failing that, it comes from that account's sender
                        // profile, named by display name, then phone, then email, then an empty
                        // string. With neither, it is null.
                        val selectedAvatar = remember(otherAccounts, senderProfiles, selectedAccountId.value) {
                            val account = chatInfo.otherAccountsForSameChat.firstOrNull {
                                it.mySender?.id == selectedAccountId.value
                            }
                            account?.mySender?.let { AvatarTypes.fromMember(it) }
                                ?: senderProfiles[selectedAccountId.value]?.let { profile ->
                                    AvatarTypes.fromNameAndUrl(
                                        profile.displayName ?: profile.phoneNumber ?: profile.email ?: "",
                                        profile.avatar
                                    )
                                }
                        }
                        val selectedProfile = senderProfiles[selectedAccountId.value]
                        val showAccountSwitcher = if (chatInfo.hasMultipleProfiles) {
                            true
                        } else {
                            rememberBoolPref(ConversationPrefs.showAccountSwitcher)
                        }
                        val composerNetworkIcon = networkInfo.value.icon
                        val protocol = networkInfo.value.protocol
                        val importImagePack = imagePackPreviewViewModel::openImportTarget
                        val blockedByDraftMedia = hasActiveInput
                        // For example, a voice draft always hides the picker. A chat with no other
                        // accounts shows it only if the switcher preference is on, and a chat with
                        // other accounts always shows it.
                        val hidePicker = if (blockedByDraftMedia) {
                            true
                        } else if (chatInfo.otherAccountsForSameChat.isEmpty()) {
                            !rememberBoolPref(ConversationPrefs.showAccountSwitcher)
                        } else {
                            false
                        }
                        // A null handler leaves the composer without an account picker. The set
                        // handler opens the ACCOUNT_SWITCHER popup and is remembered per composer
                        // holder; it is dropped and rebuilt whenever the branch switches.
                        val onOpenAccountPicker: (() -> Unit)? = if (hidePicker) {
                            Timber.tag("MergePicker").d(
                                "picker handler=null \u2014 blockedByDraftMedia=$blockedByDraftMedia, " +
                                    "otherAccountsForSameChat.size=${chatInfo.otherAccountsForSameChat.size}, chatId=${chatInfo.chatId}, " +
                                    "roomIds=[${chatInfo.roomIds.joinToString()}], isPreliminary=${chatInfo.isPreliminary}"
                            )
                            null
                        } else {
                            Timber.tag("MergePicker").d(
                                "picker handler=set \u2014 otherAccountsForSameChat.size=${chatInfo.otherAccountsForSameChat.size}, " +
                                    "chatId=${chatInfo.chatId}"
                            )
                            remember(composerStateHolder) { { composerStateHolder.popupVisibility.value = ComposerPopupVisibility.ACCOUNT_SWITCHER } }
                        }
                        // Arguments are positional; the lambdas passed here are the only way the
                        // composer changes this screen's state.
                        renderComposer(
                            Modifier,
                            // The attachment selector's room: its sticker and emote pickers read the
                            // packs of the chat's sending room.
                            chatInfo.outgoingRoomId,
                            selectedProfile,
                            selectedAvatar,
                            // This slot ends in ComposerScreen's isLoading (the send button drawn
                            // disabled): the composer's sending state.
                            model.isSending.collectAsState().value,
                            composerStateHolder,
                            getVoiceRecordingStateHolder,
                            { attachment: Any? ->
                                fullscreenAttachment = attachment
                                isFullscreenAttachmentVisible = true
                            },
                            isPreview,
                            composerNetworkIcon,
                            protocol,
                            {
                                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(view.windowToken, 0)
                            },
                            { model.send2(true) },
                            { request: LocationPickerMenuData? -> locationPickerRequest = request },
                            // The composer's focus (its focus handler runs this on gaining it).
                            onPrepareSend,
                            audioPlayer,
                            attachmentsStateHolder,
                            false,
                            false,
                            roomState.canReply,
                            chatInfo.isEncrypted,
                            roomState.file,
                            !roomState.formatting.isNullOrEmpty(),
                            { onNavigate(model.chatSettingsDestination()) },
                            { expanded: Boolean -> isMediaPickerExpanded = expanded },
                            { uri: Uri, _: String, _: String, _: String, usage: ImagePackUsage ->
                                onNavigate(StickerMakerDestination(uri.toString(), roomId, usage = usage))
                            },
                            importImagePack,
                            // The selector's poll flag, then (below) its poll card and location flag.
                            roomState.canCreatePolls,
                            onOpenCamera,
                            onOpenFilePicker,
                            onOpenAccountPicker,
                            { model.showPollComposer.value = true },
                            isMessageRequest,
                            canSend,
                            roomState.canSendLocation,
                            { model.onComposerCleared() },
                            composerInsets,
                            !isBubble
                        )
                    } else if (!roomState.shouldHideBlockedComposer || isReconnectRequired) {
                        val footerState = model.footerState.collectAsState().value
                        val footerInsets = if (!isBubble) {
                            WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
                        } else {
                            WindowInsets(0, 0, 0, 0)
                        }
                        // An action exists only when reconnect is required. The lambda is
                        // recreated whenever the footerState changes, so it reads the current one.
                        val onFooterAction = remember(isReconnectRequired, footerState) {
                            if (isReconnectRequired) {
                                { onNavigate(footerState) }
                            } else {
                                null
                            }
                        }
                        // footerExpanded starts false and is set true after the first composition,
                        // so AnimatedContent runs its default transition once. The content ignores
                        // the target value, so both sides draw the same footer.
                        val footerExpanded = remember { mutableStateOf(false) }
                        AnimatedContent(footerExpanded.value) {
                            ConversationFooter(footerInsets, footerState, onFooterAction, sharedViewModel, onNavigate)
                        }
                        LaunchedEffect(Unit) {
                            footerExpanded.value = true
                        }
                    }
                }
                // While the account switcher is open, a transparent layer the size of the composer
                // area takes taps and closes it, without a ripple.
                if (popupVisibility == ComposerPopupVisibility.ACCOUNT_SWITCHER) {
                    Box(
                        Modifier.matchParentSize().clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { composerStateHolder.popupVisibility.value = ComposerPopupVisibility.GONE }
                    )
                }
            }
        }
        // The lock overlay starts below the top bar (its insets plus 64 dp), so the bar stays
        // usable. Unlocking only sets chatUnlocked, which lasts until the room changes.
        AnimatedVisibility(
            visible = showChatLock,
            modifier = Modifier.fillMaxSize().windowInsetsPadding(topBarInsets).padding(top = 64.dp),
            enter = fadeIn(),
            exit = fadeOut(),
            label = "ChatLockOverlay"
        ) {
            ChatLockOverlay(onUnlockSuccess = { chatUnlocked = true })
        }
    }
    // The dialog host shows the view model's confirmation state and sends confirm or dismiss back
    // to it.
    ConfirmationDialogHost(Modifier, dialogState, model::onDialogConfirmed, model::dismissDialog)
    // The poll dialog shows while the view model's flag is set and is closed through
    // closePollComposer.
    if (showPollComposer) {
        PollDialog(
            model,
            { model.closePollComposer() },
            PollCreator(model)
        )
    }
    // A first nudge from someone else: the prompt to nudge back (seen once: markFirstNudgePromptShown).
    if (model.nudgeUseCase.showFirstNudgePrompt.collectAsStateWithLifecycle().value) {
        // Nudging back sends a nudge and then acknowledges the prompt. The other two actions are
        // passed in for marking the prompt shown and acknowledging it.
        showFirstNudgePromptDialog(MarkFirstNudgePromptShownAction(model), AcknowledgeFirstNudgePromptAction(model)) {
            model.nudgeUseCase.sendNudge()
            AcknowledgeFirstNudgePromptAction(model)()
        }
    }
    val dialogMessage = textDialogMessage.value
    // The dialog shows the message's text (as copying takes it). Without text, no dialog is
    // shown.
    val dialogText = if (dialogMessage == null) {
        null
    } else {
        messageCopyText(dialogMessage, null)
    }
    if (dialogText != null) {
        // Copying passes the text to onCopyText and closes the dialog. Dismissing only closes it.
        MessageTextDialog(
            dialogText,
            { text: String ->
                onCopyText(text)
                textDialogMessage.value = null
            },
            { textDialogMessage.value = null }
        )
    }
    // The tip dialog gets the state object itself, so it can hide itself.
    if (showSyncInfo.value) {
        SmartCopyTipDialog(showSyncInfo)
    }
    // Fades the viewer in and out with the visibility flag. An attachment that is not
    // ComposerMedia draws nothing, and closing the viewer sets the flag back to false.
    AnimatedContent(
        targetState = isFullscreenAttachmentVisible,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "fullscreen attachment viewer"
    ) { visible ->
        if (visible) {
            // The first commit's viewer of a draft's attachment (its AttachmentAnimatedContent shows it for the selected media).
            (fullscreenAttachment as? ComposerMedia)?.let {
                FullScreenComposerAttachmentViewer(it, imageLoader) { isFullscreenAttachmentVisible = false }
            }
        }
    }
    // The picker exists only while a request is set. Because the block leaves composition when the
    // request is null, each new request gets fresh transition state.
    val currentLocationRequest = locationPickerRequest
    if (currentLocationRequest != null) {
        // visibleState starts false and is set true after the first frame, so the enter animation
        // runs. Once it has been shown and its current state returns to false after the exit, the
        // request is cleared. The order is false, then true (wasShown), then false again, which
        // clears the request.
        val visibleState = remember { MutableTransitionState(false) }
        var wasShown by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            visibleState.targetState = true
        }
        LaunchedEffect(visibleState.currentState, wasShown) {
            if (visibleState.currentState) {
                wasShown = true
            } else if (wasShown) {
                locationPickerRequest = null
            }
        }
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(),
            exit = fadeOut(),
            label = "LocationPickerVisibility"
        ) {
            // Picking a location goes to the request's own callback; dismissing only starts the
            // exit animation, and the effect above clears the request when it ends.
            LocationPicker(currentLocationRequest.onLocationSelected) { visibleState.targetState = false }
        }
    }
    val importRequest = imagePackImportRequest
    if (importRequest != null) {
        val target = importRequest.target
        // Each distinct pack gets its own import ViewModel, because usage, bridge, account and
        // pack are all part of the key.
        val importKey = "image-pack-import:${target.usage}:${target.bridgeName}:${target.accountId}:${target.packUrl}"
        val importViewModel = koinViewModel<ImagePackImportViewModel>(
            key = importKey,
            parameters = { parametersOf(target.bridgeName, target.accountId, target.contextRoomId ?: roomId, target.usage ?: ImagePackUsage.Sticker) }
        )
        // Keying on requestId restarts the import when the same pack is requested again.
        LaunchedEffect(importViewModel, importRequest.requestId) {
            importViewModel.importPack(target.packUrl, ImportState.Hidden)
        }
        // Finishing always clears the request. The preview reopens on the imported pack only when
        // the request asked for it.
        ImagePackImportDialog(importViewModel) { importedTarget ->
            imagePackImportRequest = null
            if (importRequest.previewAfterImport) {
                imagePackPreviewViewModel.openAfterImport(importedTarget)
            }
        }
    }
    val previewState = imagePackPreviewState
    val previewPack = previewState.pack
    val reason = previewState.reason
    if (previewPack != null) {
        val trackedPack = previewState.target
        // A primary label exists only for a tracked pack: re-import for an existing pack, import
        // for an untracked one, and none for any other reason.
        val primaryActionLabel = if (trackedPack != null) {
            when (reason) {
                ImagePackPreviewReason.ClickedExistingPack -> stringResource(R.string.image_pack_preview_reimport_pack)
                ImagePackPreviewReason.ClickedUntrackedPack -> stringResource(R.string.image_pack_preview_import_pack)
                else -> null
            }
        } else {
            null
        }
        var sourceRoom = previewState.matrixTarget
        val isExistingOrFinished = reason == ImagePackPreviewReason.ClickedExistingPack ||
            reason == ImagePackPreviewReason.ImportFinished
        // A room can be viewed only for an existing or finished pack whose source is a regular
        // room the user has joined.
        val canViewRoom = isExistingOrFinished &&
            sourceRoom?.sourceRoomKind == MatrixImagePackSourceRoomKind.RegularRoom && sourceRoom.isSourceRoomJoined
        // For an untracked pack, a dedicated pack room offers import and any other room offers
        // joining. Otherwise a viewable room offers viewing, and no source room gives no label.
        val secondaryActionLabel = if (sourceRoom == null) {
            null
        } else if (reason == ImagePackPreviewReason.ClickedUntrackedPack) {
            if (sourceRoom.sourceRoomKind == MatrixImagePackSourceRoomKind.DedicatedImagePack) {
                stringResource(R.string.image_pack_preview_import_pack)
            } else {
                stringResource(R.string.image_pack_preview_join_room)
            }
        } else if (canViewRoom) {
            stringResource(R.string.image_pack_preview_view_room)
        } else {
            null
        }
        // The primary label wins, so a tracked pack never shows the room label.
        val actionLabel = primaryActionLabel ?: secondaryActionLabel
        val reimportPack = if (trackedPack != null && primaryActionLabel != null) trackedPack else null
        val untrackedRoom = previewState.matrixTarget
            ?.takeIf { reason == ImagePackPreviewReason.ClickedUntrackedPack }
        // From here on, sourceRoom is non-null only when it can be viewed, so viewableRoom drives
        // the view-room action below.
        if (sourceRoom == null || !canViewRoom) {
            sourceRoom = null
        }
        val viewableRoom = sourceRoom
        val packUsage = previewState.target?.usage ?: previewState.matrixTarget?.usage
        // Stickers can be sent from any preview. Custom emotes can be inserted only for existing
        // or finished packs, and with no known usage nothing can be used. Both actions close the
        // preview.
        val onUsePack: ((StickerPickerItem) -> Unit)? = when (packUsage) {
            null -> null
            ImagePackUsage.Sticker -> { item: StickerPickerItem ->
                composerStateHolder.sendSticker(item, roomState)
                imagePackPreviewViewModel.clearPreview()
            }
            ImagePackUsage.CustomEmote -> if (isExistingOrFinished) {
                { item: StickerPickerItem ->
                    composerStateHolder.insertEmoticon(item)
                    imagePackPreviewViewModel.clearPreview()
                }
            } else {
                null
            }
        }
        val packTitle = previewPack.title
        // Actions are tried in order: re-import, then importing an untracked pack, then opening
        // the source room. For a re-import, the current time becomes requestId, so the import
        // effect at 878 restarts even for a pack imported before, and the preview reopens
        // afterwards.
        val onAction: (() -> Unit)? = if (reimportPack != null) {
            {
                imagePackImportRequest = ImagePackImportRequest(reimportPack, System.currentTimeMillis(), true)
                imagePackPreviewViewModel.clearPreview()
            }
        } else if (untrackedRoom != null) {
            imagePackPreviewViewModel::importMatrixPack
        } else if (viewableRoom != null) {
            {
                imagePackPreviewViewModel.clearPreview()
                onOpenRoom(viewableRoom.sourceRoomId)
            }
        } else {
            null
        }
        ImagePackPreviewSheet(
            previewPack,
            packTitle,
            actionLabel,
            onAction,
            imagePackPreviewViewModel::clearPreview,
            onUsePack,
            isLoading = previewState.isLoadingPreview || previewState.isImportingMatrixPack
        )
    }
    // The menu stays composed for as long as a target is set, including its fade-out, until the
    // blur animation's finished listener clears it.
    val menuTarget = contextMenuTarget
    if (menuTarget != null) {
        // Messages drawn inside the menu see CONTEXT_MENU as their render context.
        CompositionLocalProvider(LocalMessageRenderContext provides MessageRenderContext.CONTEXT_MENU) {
            ConversationContentRenderer(
                menuTarget, context, view, model, model.roomsState.collectAsState().value, networkCapabilities,
                (menuTarget as? MessageContextMenuData)?.conversationItem?.message?.isSentByMe == true,
                messageDao, chatInfo, androidx.work.impl.WorkManagerImpl.getInstance(context), composerMode is MessageComposerState.Edit, isPreview, chatStyle, itemRenderConfig,
                messageActions, toggleReaction, getUploadProgressStateHolder, onOpenThread,
                contextMenuVisibleState, onOpenProfile, coroutineScope,
                threadRoomStates, roomState, composerModeState, selectedEventIdsState, blurProgress, scrollRequestState,
                contextMenuTargetState
            )()
        }
    }
    // takeIf turns an empty list into null, so the viewer never opens with no messages.
    val viewerMessages = fullscreenMessages?.takeIf { it.isNotEmpty() }
    if (viewerMessages != null) {
        val firstMessage = viewerMessages.firstOrNull()
        // The members flow is fetched once per first-message room.
        val membersFlow = remember(firstMessage?.roomId) {
            if (firstMessage != null) {
                model.membersFlow(firstMessage.roomId, persistentListOf())
            } else {
                MutableStateFlow(persistentListOf<MemberEntity>())
            }
        }
        // The viewer uses the permissions of the first message's room when resolveRoomState finds
        // them, and this screen's permissions otherwise.
        var viewerRoomState = roomState
        if (firstMessage != null) {
            // The first message's roomId is used as the target id. A null result keeps the
            // screen's roomState.
            val messageRoomState = resolveRoomState(threadRoomStates, viewerRoomState, composerModeState, firstMessage.roomId)
            if (messageRoomState != null) {
                viewerRoomState = messageRoomState
            }
        }
        // Reactions in the viewer always go to the first message's originalId. Replying targets
        // the first message and closes the viewer, and dismissing only closes it.
        FullscreenMessageViewer(
            viewerMessages,
            membersFlow,
            chatInfo,
            viewerRoomState,
            { reactionKey: String, selected: Boolean ->
                if (firstMessage != null) toggleReaction(firstMessage.originalId, reactionKey, selected)
            },
            messageActions,
            { eventId: String? -> highlightedEventId.value = eventId },
            { message: MessageEntity -> messageActions.onMessageAction(message) },
            { },
            {
                messageActions.replyTo(viewerMessages.first())
                fullscreenMessages = null
            },
            { fullscreenMessages = null }
        )
    }
    // Confirm, dismiss and leave-and-delete each go straight to the view model.
    if (showLeaveDialog.value) {
        LeaveConversationDialog(model::confirmLeave, model::dismissLeaveDialog, { model.leaveAndDelete() })
    }
}

/**
 * Route-level entry for one chat. It sets up the view model's navigation, the storage permission
 * and the typing cleanup, and owns the details screen, the participant overlay, the message-expiry
 * dialog and the send-later dialogs. It then passes callbacks by position into the inner
 * ConversationScreen. The dialogs it owns are emitted after that call.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ConversationScreen(
    chatId: String,
    isEmbedded: Boolean,
    showBackButton: Boolean,
    isSplitView: Boolean,
    conversationViewModel: ConversationViewModel,
    sharedViewModel: SharedViewModel,
    lightboxMessage: MutableState<Any?>,
    navigate: (Any) -> Unit,
    onBackClicked: () -> Unit,
    onAddMembers: () -> Unit,
    onKickError: () -> Unit,
    windowClass: WindowClass,
) {
    val composerStateHolder = conversationViewModel.composerStateHolder
    val navigationController = LocalBeeperNavigation.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val showViewSourceDialog = conversationViewModel.showViewSourceDialog.collectAsState()
    // Keyed by chat id, so each chat gets its own preview view model and its state is not shared
    // between chats.
    val imagePackPreviewViewModel = koinViewModel<ImagePackPreviewViewModel>(key = "image-pack-preview:$chatId")
    val showImagePackPreview = remember { mutableStateOf(false) }
    val previewedImagePack = remember { mutableStateOf<MessageEntity?>(null) }
    val showScheduleSendDialog = remember { mutableStateOf(false) }
    val showSendLaterModal = remember { mutableStateOf(false) }
    val scheduledMessageEdit = conversationViewModel.scheduledMessageEdit.collectAsState()
    val showLoadingOverlay = conversationViewModel.showLoadingOverlay.collectAsState().value
    val showExpirySettingDialog = remember { mutableStateOf(false) }
    val chatInfo = conversationViewModel.chatInfo.collectAsStateWithLifecycle().value
    // Expiry settings are read from the permissions of the chat's outgoing room, with defaults
    // when that room has no entry.
    val messageExpiry = conversationViewModel.roomPermissions.collectAsStateWithLifecycle().value[chatInfo.outgoingRoomId] ?: ChatPermissions()

    val viewSource = showViewSourceDialog.value
    // The developer info dialog shows while the view model holds a source to view, and dismissing
    // clears it there.
    if (viewSource != null) {
        DevInfoDialog(viewSource, { conversationViewModel.dismissViewSourceDialog() })
    }
    if (showExpirySettingDialog.value) {
        MessageExpirySettingDialog(
            messageExpiry.currentMessageExpiry,
            messageExpiry.availableMessageExpiryValues,
            { expiry, onFinished ->
                coroutineScope.launch {
                    // The expiry type falls back to AFTER_READ when the room has none. onFinished
                    // is passed on, so the dialog learns when the change is done.
                    conversationViewModel.setMessageExpiry(expiry, chatInfo.outgoingRoomId, messageExpiry.currentMessageExpiryType ?: MessageExpiryType.AFTER_READ, onFinished)
                }
            },
            messageExpiry.currentMessageExpiryType,
            chatInfo.protocol == null || chatInfo.protocol == BridgeType.BEEPER,
            { showExpirySettingDialog.value = false },
        )
    }
    if (showLoadingOverlay) {
        LoadingOverlay()
    }
    // Navigation events are collected for as long as this view model stays the same one.
    LaunchedEffect(conversationViewModel) {
        collectNavigationEvents(conversationViewModel, context, navigate, navigationController)
    }
    // The storage permission's result is forwarded to the view model; the permission state is also
    // given to MessageActions and to the download callback.
    val storagePermissionState = rememberPermissionState("android.permission.WRITE_EXTERNAL_STORAGE") { granted ->
        conversationViewModel.onStoragePermissionResult(granted)
    }
    val showMediaSaved = remember { mutableStateOf(false) }
    // Ends the typing notice when the screen leaves composition or the view model instance changes.
    DisposableEffect(conversationViewModel) {
        ConversationDisposableEffect(coroutineScope, conversationViewModel)
    }
    val showDetails = remember { mutableStateOf(false) }
    val detailsSection = remember { mutableStateOf<String?>(null) }
    val detailsHighlight = remember { mutableStateOf(false) }
    // The top bar's title and info button open the details through the view model (openChatInfo).
    val openedChatInfo by conversationViewModel.openedChatInfo.collectAsState()
    // openedChatInfo works as a one-shot event: a non-null value opens the details and is cleared
    // at once, so it fires again the next time openChatInfo is called.
    LaunchedEffect(openedChatInfo) { if (openedChatInfo != null) { showDetails.value = true; conversationViewModel.closeChatInfo() } }
    val sendLaterEnabled = rememberPref(ConversationPrefs.sendLaterEnabled)
    val imagePacksEnabled = rememberPref(LabsPrefs.stickerPacks)
    // Scheduling is only offered when the preference is on; otherwise the composer gets no callback.
    val onScheduleSend: (() -> Unit)? = if (sendLaterEnabled) {
        {
            // Exact scheduling opens the schedule dialog. Without it, a modal offers the system's
            // exact-alarm settings instead.
            if (conversationViewModel.canScheduleExactly(context)) {
                showScheduleSendDialog.value = true
            } else {
                showSendLaterModal.value = true
            }
        }
    } else {
        null
    }

    // Arguments bind by position to the inner screen's parameters. For example, chatId fills
    // roomId, and isEmbedded, showBackButton and isSplitView fill isPreview, isSplitScreen and
    // isBubble.
    ConversationScreen(
        conversationViewModel,
        sharedViewModel,
        navigate,
        chatId,
        // The route's flags in its call's order: the first is the chat's several rooms (roomsState),
        // which the screen hands to the composer and the context menu.
        isEmbedded,
        showBackButton,
        isSplitView,
        { message ->
            coroutineScope.launch {
                // showMediaSaved is set only after saveMedia returns.
                conversationViewModel.saveMedia(message)
                showMediaSaved.value = true
            }
        },
        onScheduleSend,
        composerStateHolder::focusInputField,
        onBackClicked,
        { userId -> conversationViewModel.openUser(userId, navigate) },
        { eventId, threadId -> conversationViewModel.openThread(eventId, threadId, navigate) },
        { url -> conversationViewModel.openLink(url, navigate) },
        // The list and the thread overlay take this slot and call it nowhere; the view model's
        // onReactionClicked takes the message and the reaction, and no member takes the one string.
        { _: String -> },
        { text -> conversationViewModel.copyToClipboard(context, text) },
        {},
        MessageActions(
            conversationViewModel,
            storagePermissionState,
            imagePackPreviewViewModel,
            imagePacksEnabled,
            previewedImagePack,
            showImagePackPreview,
            navigate,
            chatId,
        ),
        PrepareSendReference(conversationViewModel)::call,
        { media -> conversationViewModel.shareMedia(lifecycleOwner, media) },
        { media -> conversationViewModel.downloadMedia(media, storagePermissionState) },
        windowClass,
        lightboxMessage,
        previewedImagePack,
        showImagePackPreview,
        showMediaSaved,
        { section, highlight ->
            detailsSection.value = section
            detailsHighlight.value = highlight
            showDetails.value = true
        },
        imagePackPreviewViewModel,
        { showExpirySettingDialog.value = true },
    )

    val showParticipantOverlay = remember { mutableStateOf(false) }
    val selectedParticipant = remember { mutableStateOf<MemberEntity?>(null) }
    if (showDetails.value) {
        // Remembered only while the details stay shown. The room and section are fixed when the
        // details open, and later changes to the outgoing room are picked up only after closing
        // and reopening.
        val roomId = remember { chatInfo.outgoingRoomId }
        val initialSection = remember { detailsSection.value }
        // rememberSaveable keeps the leave dialog and its in-progress flag across configuration
        // changes while the details are open.
        val showLeaveDialog = rememberSaveable { mutableStateOf(false) }
        if (showLeaveDialog.value) {
            val isLeavingChat = rememberSaveable { mutableStateOf(false) }
            LeaveChatDialog(
                chatInfo.title,
                isLeavingChat.value,
                { showLeaveDialog.value = false },
                {
                    // isLeavingChat is set before the coroutine starts, so the dialog can show
                    // progress while leaveChat runs.
                    isLeavingChat.value = true
                    coroutineScope.launch {
                        // The screen goes back only after the room is left; the dialog closes
                        // either way.
                        leaveChat(onBackClicked, context, conversationViewModel, roomId, showLeaveDialog)
                    }
                },
            )
        }
        ChatDetailsScreen(
            roomId,
            initialSection,
            detailsHighlight.value,
            chatInfo,
            conversationViewModel::setMuted,
            conversationViewModel::setPinned,
            conversationViewModel::setArchived,
            conversationViewModel::setLowPriority,
            conversationViewModel::setReadReceiptsEnabled,
            conversationViewModel::setTypingNotificationsEnabled,
            { participant ->
                selectedParticipant.value = participant
                showParticipantOverlay.value = true
            },
            conversationViewModel::renameChat,
            conversationViewModel::refreshChatInfo,
            { destination -> navigate(destination) },
            { avatar -> conversationViewModel.updateAvatar(avatar) },
            { showExpirySettingDialog.value = true },
            { navigate(ChatRoute.Search(chatId, roomId)) },
            conversationViewModel::kickParticipant,
            { participant -> conversationViewModel.startDirectChat(context, participant) },
            {
                // Closing the details also clears the highlight, so the next opening starts
                // without it.
                showDetails.value = false
                detailsHighlight.value = false
            },
            {
                // The request goes to the inbox, whose contacts are picked: the details close and the chat goes back to it.
                showDetails.value = false
                onAddMembers()
                navigationController.pop()
            },
            onKickError,
            { showLeaveDialog.value = true },
            {
                // Opening the chat's media closes the details first.
                showDetails.value = false
                navigate(ChatRoute.Media(chatId))
            },
            {
                // The details close and the screen goes back only after deleteChat returns.
                coroutineScope.launch {
                    conversationViewModel.deleteChat(context, chatId)
                    showDetails.value = false
                    onBackClicked()
                }
            },
            messageExpiry.canConfigureMessageExpiry,
            messageExpiry.currentMessageExpiry,
            messageExpiry.availableMessageExpiryValues,
            messageExpiry.currentMessageExpiryType,
            chatInfo.protocol == null || chatInfo.protocol == BridgeType.BEEPER,
            { navigate(ChatRoute.PinnedMessages(chatId)) },
            { eventId -> navigate(ChatRoute.Message(chatId, eventId)) },
            { key, enabled -> conversationViewModel.setRoomSetting(roomId, key, enabled) },
            conversationViewModel.readReceiptsEnabledState.collectAsStateWithLifecycle().value,
            conversationViewModel.typingEnabledState.collectAsStateWithLifecycle().value,
        )
    }

    // Dismissing the participant overlay closes the details screen as well.
    AnimatedVisibility(
        visible = showParticipantOverlay.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ParticipantOverlay(
            selectedParticipant.value,
            isSplitView,
            onDismiss = {
                showParticipantOverlay.value = false
                showDetails.value = false
            },
        )
    }

    // Editing a scheduled message reuses SendLaterDialog, prefilled with that message's time and
    // its send-if-no-reply flag; confirming reschedules that message.
    val messageEdit = scheduledMessageEdit.value
    if (messageEdit != null) {
        SendLaterDialog(
            { conversationViewModel.dismissScheduledMessageEdit() },
            messageEdit.sendLaterTimestamp,
            messageEdit.sendIfNoReply,
            { settings, _ -> conversationViewModel.rescheduleMessage(messageEdit, settings) },
        )
    }

    if (showScheduleSendDialog.value) {
        val composerMode = composerStateHolder.draftState.collectAsState().value
        // The schedule dialog is prefilled only when the draft is already a SendLaterState; any
        // other draft opens it empty.
        val schedule = (composerMode as? MessageComposerState.SendLaterState)?.sendLaterSettings
        SendLaterDialog(
            { showScheduleSendDialog.value = false },
            schedule?.sendLaterTimestamp,
            schedule?.sendIfNoReply,
            { settings, _ -> conversationViewModel.scheduleMessage(settings) },
        )
    }

    // The modal closes before opening the exact-alarm settings, so it is not still showing when
    // the user returns.
    if (showSendLaterModal.value) {
        InfoModal(
            Icons.AutoMirrored.Filled.ScheduleSend,
            stringResource(R.string.modal_send_later_title),
            stringResource(R.string.modal_send_later_description),
            actionLabel = stringResource(R.string.action_open_settings),
            onAction = {
                showSendLaterModal.value = false
                conversationViewModel.openExactAlarmSettings()
            },
            onDismissRequest = { showSendLaterModal.value = false },
        )
    }
}

/** Who is typing, as the composer's typing panel words it: one or two names, else several people (the inbox rows' typing line too). */
@Composable
internal fun typingLine(typing: app.inbox.TypingUsers): String? {
    // Users without a name are shown by their id.
    val names = typing.users.map { it.name ?: it.id }
    // A total count above two gives the generic line even when fewer names are known. For example,
    // totalCount 3 with names A and B gives the many-people string. With totalCount 2 and names A
    // and B, the result is A, the "and" string, B, a space and the two-people string. No names
    // gives null, so the caller falls back to the subtitle.
    return when {
        typing.totalCount > 2 || names.size > 2 -> stringResource(R.string.typing_many)
        names.size == 2 -> names[0] + stringResource(R.string.typing_and) + names[1] + " " + stringResource(R.string.typing_two)
        names.size == 1 -> names[0] + " " + stringResource(R.string.typing_one)
        else -> null
    }
}
