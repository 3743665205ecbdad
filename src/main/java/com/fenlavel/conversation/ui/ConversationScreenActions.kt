package com.fenlavel.conversation.ui

import android.app.AlarmManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewModelScope
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.dialog.DataSavingSettings
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolderFactory
import app.bridge.protocols.BridgeRegistry
import com.fenlavel.conversation.util.buildComposerState
import java.util.WeakHashMap
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.get

// The screen's actions on its view model that hand on to the view model's own steps, and the
// keyboard state it reads.

/** One composer a view model, kept for as long as the view model is. */
private val composerHolders = WeakHashMap<ConversationViewModel, MessageComposerStateHolder>()

/**
 * The composer of the chat's sending room, made by the Koin composer factory on first use from
 * the text and files shared into the chat, if any, and taking up those handed on later (a direct share into the open chat);
 * its typing callback sends this user's typing notice (TypingIndicatorAction's kind 0).
 */
val ConversationViewModel.composerStateHolder: MessageComposerStateHolder
    get() = synchronized(composerHolders) {
        composerHolders.getOrPut(this) {
            get<MessageComposerStateHolderFactory>().createStateHolder(
                viewModelScope, chatId, chatInfo.value.roomIds, chatInfo.value, getRoomState(roomId), shareData.value,
                TypingIndicatorAction(this, 0) as () -> Unit,
            ).also { composer ->
                shareData.drop(1).filterNotNull().onEach { composer.handleSharedData(it.buildComposerState(application, BridgeRegistry.capabilities)) }.launchIn(viewModelScope)
                viewModelScope.coroutineContext[Job]?.invokeOnCompletion { synchronized(composerHolders) { composerHolders.remove(this) } }
            }
        }
    }

/** Data saving from the banner: for an hour, for a day, or until turned off. */
fun ConversationViewModel.turnOnDataSavingMode(settings: DataSavingSettings) {
    viewModelScope.launch {
        when (settings) {
            DataSavingSettings.HOUR -> turnOnDataSavingModeForOneHour()
            DataSavingSettings.DAY -> turnOnDataSavingModeForOneDay()
            DataSavingSettings.PERMANENTLY -> enableDataSavingMode()
        }
    }
}

fun ConversationViewModel.copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}

/** A link opens through the screen's event collector, like the other intents the chat opens. */
fun ConversationViewModel.openLink(url: String, navigate: (Any) -> Unit) {
    downloadStates.value = ConversationViewModel.ConversationEvent.OpenIntentEvent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Exact alarms need the user's grant from Android 12 on. */
fun ConversationViewModel.canScheduleExactly(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

fun ConversationViewModel.openExactAlarmSettings() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        downloadStates.value = ConversationViewModel.ConversationEvent.OpenIntentEvent(
            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + application.packageName))
        )
    }
}

/** The composer is busy while its message is being sent. */
val ConversationViewModel.isSending: StateFlow<Boolean>
    get() = composerStateHolder.busyState

/** The chosen time goes into the composer's draft; the draft is then sent at that time. */
fun ConversationViewModel.scheduleMessage(settings: SendLaterSettings) {
    val draft = composerStateHolder.draftState
    draft.value = when (val state = draft.value) {
        is MessageComposerState.Text -> state.copy(sendLaterSettings = settings)
        is MessageComposerState.PlainVoice -> state.copy(sendLaterSettings = settings)
        is MessageComposerState.VoiceReply -> state.copy(sendLaterSettings = settings)
        else -> state
    }
}

/** The voice recorder of the chat's sending room. */
fun ConversationViewModel.getVoiceRecordingStateHolder(): VoiceRecordingStateHolder =
    get<ConversationRepository>().voiceRecorderStateHolder(roomId, null)

/**
 * Whether the soft keyboard is up, from the screen view's layout passes (the keyboard counts as
 * shown when it hides more than 15% of the root view).
 */
@Composable
internal fun keyboardVisibleAsState(): State<Boolean> {
    val state = remember { mutableStateOf(false) }
    val view = LocalView.current
    DisposableEffect(view) {
        val listener = KeyboardVisibilityListener(view, state)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        ViewTreeLayoutListenerDisposable(view, listener)
    }
    return state
}

/**
 * The storage prompt a message action opened has been answered: the action no longer waits, and
 * its save starts.
 */
fun ConversationViewModel.onStoragePermissionResult(granted: Boolean) {
    isBusy = false
    pendingSave?.invoke()
    pendingSave = null
}
