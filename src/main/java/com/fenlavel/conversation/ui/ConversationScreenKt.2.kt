package com.fenlavel.conversation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ScheduleSend
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.LocalNavigationController
import com.fenlavel.conversation.ui.components.ScheduleSendDialog
import com.fenlavel.conversation.ui.components.details.ChatDetailsScreen
import com.fenlavel.conversation.ui.components.details.LeaveChatDialog
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerMode
import com.fenlavel.datastore.PrefKeys
import com.fenlavel.datastore.prefs.FeaturePrefs
import com.fenlavel.datastore.rememberPref
import com.fenlavel.stickers.ImagePackPreviewViewModel
import com.fenlavel.ui.InfoModal
import com.fenlavel.ui.WindowClass
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import loading.LoadingOverlay
import org.koin.compose.viewmodel.koinViewModel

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
    val navigationController = LocalNavigationController.current
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val showViewSourceDialog = conversationViewModel.showViewSourceDialog.collectAsState()
    // Keyed by chatId, so each chat gets its own image pack preview view model instead of sharing
    // one.
    val imagePackPreviewViewModel = koinViewModel<ImagePackPreviewViewModel>(key = "image-pack-preview:$chatId")
    val showImagePackPreview = remember { mutableStateOf(false) }
    val previewedImagePack = remember { mutableStateOf<String?>(null) }
    val showScheduleSendDialog = remember { mutableStateOf(false) }
    val showSendLaterModal = remember { mutableStateOf(false) }
    val scheduledMessageEdit = conversationViewModel.scheduledMessageEdit.collectAsState()
    val showLoadingOverlay = conversationViewModel.showLoadingOverlay.collectAsState().value
    val showExpirySettingDialog = remember { mutableStateOf(false) }
    val chatInfo = conversationViewModel.chatInfo.collectAsStateWithLifecycle().value
    val messageExpiry = conversationViewModel.messageExpiry.collectAsStateWithLifecycle().value

    val viewSource = showViewSourceDialog.value
    if (viewSource != null) {
        DevInfoDialog(viewSource, { conversationViewModel.dismissViewSourceDialog() })
    }
    if (showExpirySettingDialog.value) {
        MessageExpirySettingDialog(
            messageExpiry.expiry,
            messageExpiry.expiryOptions,
            { expiry, type -> conversationViewModel.setMessageExpiry(expiry, type) },
            messageExpiry.expiryType,
            chatInfo.bridgeType == null || chatInfo.bridgeType == BridgeType.BEEPER,
            { showExpirySettingDialog.value = false },
        )
    }
    if (showLoadingOverlay) {
        LoadingOverlay()
    }
    // Keyed on the view model, so event collection restarts only when a different view model is
    // passed in, not on every recomposition.
    LaunchedEffect(conversationViewModel) {
        conversationViewModel.collectEvents(context, navigate, navigationController)
    }
    val storagePermissionState = rememberPermissionState("android.permission.WRITE_EXTERNAL_STORAGE") { granted ->
        conversationViewModel.onStoragePermissionResult(granted)
    }
    val showMediaSaved = remember { mutableStateOf(false) }
    // Runs onScreenDisposed when the screen leaves composition or the view model instance changes.
    DisposableEffect(conversationViewModel) {
        onDispose { conversationViewModel.onScreenDisposed() }
    }
    val showDetails = remember { mutableStateOf(false) }
    val detailsSection = remember { mutableStateOf<String?>(null) }
    val detailsHighlight = remember { mutableStateOf(false) }
    val sendLaterEnabled = rememberPref(PrefKeys.sendLaterEnabled)
    val imagePacksEnabled = rememberPref(FeaturePrefs.imagePacksEnabled)
    // A chat counts as a group only with more than one participant. Zero or one participant is
    // treated as a direct chat.
    val isGroupChat = chatInfo.participants.size > 1
    // Scheduling is only offered when the preference is on; otherwise the composer gets no callback.
    val onScheduleSend: (() -> Unit)? = if (sendLaterEnabled) {
        {
            // Without exact scheduling, the user gets a modal that links to the exact alarm
            // settings instead of the schedule picker.
            if (conversationViewModel.canScheduleExactly(context)) {
                showScheduleSendDialog.value = true
            } else {
                showSendLaterModal.value = true
            }
        }
    } else {
        null
    }

    ConversationScreenContent(
        conversationViewModel,
        sharedViewModel,
        navigate,
        chatId,
        isGroupChat,
        showBackButton,
        isSplitView,
        { message ->
            coroutineScope.launch {
                // The saved notice is set only after saveMedia returns. If it throws, no notice is
                // shown.
                conversationViewModel.saveMedia(message)
                showMediaSaved.value = true
            }
        },
        onScheduleSend,
        composerStateHolder::focusInput,
        onBackClicked,
        { userId -> conversationViewModel.openUser(userId, navigate) },
        { eventId, threadId -> conversationViewModel.openThread(eventId, threadId, navigate) },
        { url -> conversationViewModel.openLink(url, navigate) },
        conversationViewModel::onReactionClicked,
        { text -> conversationViewModel.copyToClipboard(context, text) },
        {},
        { action ->
            conversationViewModel.onMessageAction(
                action,
                storagePermissionState,
                imagePackPreviewViewModel,
                imagePacksEnabled,
                previewedImagePack,
                showImagePackPreview,
                navigate,
                chatId,
            )
        },
        conversationViewModel::loadOlderMessages,
        { media -> conversationViewModel.shareMedia(lifecycleOwner, media) },
        { media -> conversationViewModel.downloadMedia(media, storagePermissionState) },
        windowClass,
        lightboxMessage,
        previewedImagePack,
        showImagePackPreview,
        showMediaSaved,
        { section, highlight ->
            detailsSection.value = section
            // The highlight stays set until the details are closed, where it is reset so the next
            // opening does not reuse it.
            detailsHighlight.value = highlight
            showDetails.value = true
        },
        imagePackPreviewViewModel,
        { showExpirySettingDialog.value = true },
    )

    val showParticipantOverlay = remember { mutableStateOf(false) }
    val selectedParticipant = remember { mutableStateOf<Any?>(null) }
    if (showDetails.value) {
        // Captured once when the details open, so later chatInfo updates do not switch the room
        // that leave, search and room settings act on. It is recaptured the next time the details
        // open.
        val roomId = remember { chatInfo.roomId }
        // Only the section requested at opening is used. Later changes to detailsSection do not
        // move the details screen.
        val initialSection = remember { detailsSection.value }
        // rememberSaveable keeps the leave dialog open across configuration changes. It lives
        // inside the showDetails branch, so closing the details resets it.
        val showLeaveDialog = rememberSaveable { mutableStateOf(false) }
        if (showLeaveDialog.value) {
            val isLeavingChat = rememberSaveable { mutableStateOf(false) }
            LeaveChatDialog(
                chatInfo.name,
                isLeavingChat.value,
                { showLeaveDialog.value = false },
                {
                    // Marked before the coroutine starts, so the dialog shows the leaving state
                    // while leaveChat is suspended.
                    isLeavingChat.value = true
                    coroutineScope.launch {
                        conversationViewModel.leaveChat(context, roomId)
                        // The dialog closes and the screen goes back only after leaveChat returns.
                        // If it throws, both are skipped.
                        showLeaveDialog.value = false
                        onBackClicked()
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
            { navigate(ChatRoute.Settings(chatId, messageExpiry)) },
            { navigate(ChatRoute.Search(chatId, roomId)) },
            conversationViewModel::kickParticipant,
            { participant -> conversationViewModel.startDirectChat(context, participant) },
            {
                // Resetting the highlight here keeps a later plain opening from inheriting it.
                showDetails.value = false
                detailsHighlight.value = false
            },
            onAddMembers,
            onKickError,
            { showLeaveDialog.value = true },
            {
                // The details close before navigating, so they are not still shown behind the
                // media route.
                showDetails.value = false
                navigate(ChatRoute.Media(chatId))
            },
            {
                coroutineScope.launch {
                    // The details close and the screen goes back only after deleteChat returns.
                    conversationViewModel.deleteChat(context, chatId)
                    showDetails.value = false
                    onBackClicked()
                }
            },
            messageExpiry.canChangeExpiry,
            messageExpiry.expiry,
            messageExpiry.expiryOptions,
            messageExpiry.expiryType,
            chatInfo.bridgeType == null || chatInfo.bridgeType == BridgeType.BEEPER,
            { navigate(ChatRoute.PinnedMessages(chatId)) },
            { eventId -> navigate(ChatRoute.Message(chatId, eventId)) },
            { key, enabled -> conversationViewModel.setRoomSetting(roomId, key, enabled) },
        )
    }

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

    // Editing an existing scheduled message is driven by the view model. The dialog stays up until
    // dismissScheduledMessageEdit clears the value.
    val messageEdit = scheduledMessageEdit.value
    if (messageEdit != null) {
        ScheduleSendDialog(
            { conversationViewModel.dismissScheduledMessageEdit() },
            messageEdit.schedule?.timestamp,
            messageEdit.schedule?.silent,
            { timestamp, silent -> conversationViewModel.rescheduleMessage(messageEdit, timestamp, silent) },
        )
    }

    if (showScheduleSendDialog.value) {
        // Collected only while the dialog is open. A schedule is prefilled only when the composer
        // is already in scheduled mode, otherwise both values are null.
        val composerMode = composerStateHolder.mode.collectAsState().value
        val schedule = (composerMode as? ComposerMode.Scheduled)?.schedule
        ScheduleSendDialog(
            { showScheduleSendDialog.value = false },
            schedule?.timestamp,
            schedule?.silent,
            { timestamp, silent -> conversationViewModel.scheduleMessage(timestamp, silent) },
        )
    }

    // Both the action and a dismissal close the modal. The action also opens the exact alarm
    // settings.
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
