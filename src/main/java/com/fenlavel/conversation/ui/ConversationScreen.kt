/*
 * Helpers for a conversation screen: getters that unwrap Compose state holders, a Boolean setter,
 * two nudge alert dialogs, a builder that turns a long-clicked message into context-menu data, a
 * window-focus tracker, and a check on whether a file may be opened directly. The functions keep
 * no state of their own and do not call one another. The dialogs and the focus tracker are
 * composables and must run inside composition; the rest are plain functions.
 */
package com.fenlavel.conversation.ui

import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.toSendLaterSettings
import com.fenlavel.database.persistent.messages.FileContent
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.collections.immutable.ImmutableMap
import timber.log.Timber

internal fun readComposerItemState(
    state: MutableState<ImagePackImportRequest>,
): ImagePackImportRequest = state.value

internal fun readBooleanStateA(
    state: MutableState<Boolean>,
): Boolean = state.value

internal fun readBooleanStateB(
    state: MutableState<Boolean>,
): Boolean = state.value

internal fun readStickerState(
    state: MutableState<LocationPickerMenuData>,
): LocationPickerMenuData = state.value

internal fun readMessageList(
    state: MutableState<List<MessageEntity>>,
): List<MessageEntity> = state.value

internal fun readBooleanStateC(
    state: MutableState<Boolean>,
): Boolean = state.value

internal fun readCompositionInt(
    state: MutableIntState,
): Int = state.intValue

/**
 * The unchecked cast throws if the state holds null or any non-Boolean value, unlike the typed
 * readers around it.
 */
internal fun readRawBoolean(
    state: MutableState<*>,
): Boolean = state.value as Boolean

internal fun readBooleanStateD(
    state: MutableState<Boolean>,
): Boolean = state.value

internal fun readBooleanStateE(
    state: MutableState<Boolean>,
): Boolean = state.value

internal fun readBooleanStateF(
    state: MutableState<Boolean>,
): Boolean = state.value

internal fun setBooleanState(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

@Composable
internal fun showFirstNudgePromptDialog(
    onShown: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Keyed on Unit, so onShown runs once when the dialog enters composition, not on
    // recomposition; it runs again only if the dialog leaves composition and returns.
    LaunchedEffect(Unit) {
        onShown()
    }
    // The confirm slot shows "Not now" and calls onDismiss, while the dismiss slot shows the nudge
    // action and calls onConfirm; a tap outside or back also calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Not now")
            }
        },
        dismissButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "Nudge them now")
            }
        },
        title = {
            Text(text = "Just a reminder")
        },
        text = {
            Text(text = "They haven't replied yet. Want to send a nudge?")
        },
    )
}

@Composable
internal fun showConfirmDialog(
    onDismiss: () -> Unit,
) {
    // With an empty confirm slot and no dismiss slot, the dialog has no buttons and closes only
    // through a dismiss request such as back or an outside tap.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        text = {
            Text(text = "Nudge sent")
        },
    )
}

internal fun createLongClickTarget(
    bounds: BubbleCoordinates,
    bubbleType: Dp,
    item: ConversationItem.MessageItem,
    threadId: String,
    isThreadRoot: Boolean,
    focusedEventId: String?,
    clickedBubbleShapeType: MessageBubbleShapeType,
): MessageContextMenuData? {
    // Null when the message has no scheduled send info; it is computed before the SMS check, so it
    // is discarded for SMS messages.
    val sendLaterSettings = item.scheduledSendInfo?.toSendLaterSettings()
    // SMS messages get no context menu: the caller receives null and should show nothing.
    return if (item.message.protocol == "sms") {
        Timber.i("Ignore long click on SMS message")
        null
    } else {
        // The parameters map under other names: bubbleType becomes mediaMaxWidth, isThreadRoot
        // becomes isLatest and focusedEventId becomes isFakeBubbleForMessageId.
        MessageContextMenuData(
            coordinates = bounds,
            mediaMaxWidth = bubbleType,
            conversationItem = item,
            sendLaterSettings = sendLaterSettings,
            // The main timeline's list hands an empty thread id; the menu takes null there.
            renderedThreadId = threadId.ifEmpty { null },
            isLatest = isThreadRoot,
            isFakeBubbleForMessageId = focusedEventId,
            renderedBubbleShape = clickedBubbleShapeType
        )
    }
}

@Composable
internal fun rememberHostViewState(): MutableState<Boolean> {
    // Starts false and changes only when the listener sees a focus change, so an already-focused
    // window reads false until its next change; rememberSaveable keeps the last value across
    // configuration changes.
    val state = rememberSaveable { mutableStateOf(false) }
    val view = LocalView.current
    // Mirrors the host window's focus into the state while the view is in composition.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            state.value = hasFocus
        }
        view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
        // Removing the listener stops it from writing into the state after the composable leaves
        // composition.
        onDispose {
            view.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
        }
    }
    return state
}

internal fun shouldPreferDirectOpen(content: FileContent): Boolean {
    // True when the MIME type is absent from the registry's unsafe set; a listed type returns
    // false, so the file is not opened directly.
    val treeAsIs = !MediaTypeRegistry.unsafeMimeTypes.contains(content.mimeType)
    Timber.tag("open/saveFile").d("Prefer to open mimeType=${content.mimeType} directly: $treeAsIs")
    return treeAsIs
}
