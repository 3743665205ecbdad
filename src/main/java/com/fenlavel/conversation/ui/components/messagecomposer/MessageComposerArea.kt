/*
 * Builds the message composer screen area: an optional top panel, the composer row, the attachment
 * selector below it, and a lifecycle hook that stops voice recording when the screen stops. Every
 * user action the composer row emits is handled here by a lambda that writes to
 * MessageComposerStateHolder or AttachmentSelectorStateHolder, whose state flows are collected
 * back as Compose state so the UI recomposes. The text-change handler is the busiest path: it
 * saves the new text, runs slash commands over it, and may push a rewritten text and selection
 * back through textFieldEvents. Attachments from files, pickers, local media and stickers are all
 * turned into ContentAttachmentData and passed to addAttachment.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.webkit.MimeTypeMap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import chat.ChatFeatures
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentSelectorState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentSelectorStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachmentSelector
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMediaType
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StoragePermissionRequestDialog
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.rememberOpenPhotosAccessRequestState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.requestStoragePermission
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandResult
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.PickedLocation
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import app.composer.TextFieldState
import com.fenlavel.conversation.ui.components.messagecomposer.util.LinkPreviewState
import com.fenlavel.conversation.ui.components.messagecomposer.util.MediaUtils
import com.fenlavel.conversation.ui.components.messagecomposer.util.TextFieldEvent
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Log
import spans.HighlightSpan

@Suppress("LongParameterList")
@Composable
fun MessageComposerArea(
    roomId: String?,
    messageComposerStateHolder: MessageComposerStateHolder,
    getContactStateHolder: (String) -> ContactsStateHolder,
    getVoiceRecordingStateHolder: () -> VoiceRecordingStateHolder,
    onComposerAttachmentMediaTapped: (ComposerMedia) -> Unit,
    isUnifiedDM: Boolean,
    chatNetwork: ChatFeatures,
    protocol: BridgeProtocol,
    scope: CoroutineScope,
    hideKeyboard: () -> Unit,
    onSendClicked: () -> Unit,
    onSendLocationSelected: (location: PickedLocation) -> Unit,
    onPrepareSend: () -> Unit,
    audioPlayer: Media3AudioPlayer,
    attachmentSelectorStateHolder: AttachmentSelectorStateHolder = messageComposerStateHolder.composerAttachmentSelectorStateHolder,
    sendEnabled: Boolean = true,
    sendVisible: Boolean = true,
    canSendVoiceMessages: Boolean = true,
    showArchiveButton: Boolean = false,
    setArchived: () -> Unit = {},
    onFocusChanged: (Boolean) -> Unit,
    handleCloseKeyboard: (() -> Boolean)? = null,
) {
    val attachmentSelectorState = attachmentSelectorStateHolder.state.collectAsState()
    val composerState = messageComposerStateHolder.state.collectAsState()
    val context = LocalContext.current
    // Coroutines launched below use this composition-bound scope, which is cancelled when the
    // composable leaves composition.
    val scope = rememberCoroutineScope()

    // Both the granted and denied outcomes of the photos access request open the selector on the
    // Gif media page.
    val openPhotosAccessRequestState =
        rememberOpenPhotosAccessRequestState({
            attachmentSelectorStateHolder.state.update { AttachmentSelectorState.Media.Gif }
        }, {
            attachmentSelectorStateHolder.state.update { AttachmentSelectorState.Media.Gif }
        })
    StoragePermissionRequestDialog(openPhotosAccessRequestState)

    // These four states are kept per composition and handed to the top panel, which reads and
    // writes them.
    val bridgeStateEvents = remember { mutableStateOf(emptyList<BridgeState>()) }
    val roomBridgeStates = remember { mutableStateOf(emptyList<BridgeState>()) }
    val replyUser = remember { mutableStateOf<ReplyUserState>(ReplyUserState.None) }
    val textFieldNotEmpty = remember { mutableStateOf(false) }

    // The top panel appears in every composer state except reply states and Hidden; of its
    // callbacks, only one does anything, resetting the composer state.
    if (composerState.value !is ComposerState.ReplyComposerState && composerState.value !is ComposerState.Hidden) {
        MessageComposerTopPanel(
            composerState,
            bridgeStateEvents,
            roomBridgeStates,
            replyUser,
            {},
            {},
            { messageComposerStateHolder.resetState() },
            getContactStateHolder,
            {},
            {},
        )
    }

    // In the Hidden state the composer is shown at half opacity, and a no-op clickable takes taps
    // so they do not reach the controls underneath.
    val composerDisabled = composerState.value is ComposerState.Hidden
    Box(
        modifier = if (composerDisabled) Modifier.clickable {}.alpha(0.5f) else Modifier
    ) {
        // The colour is converted to an ARGB int because HighlightSpan and the command highlighter
        // store plain colour ints; changing it restarts the effect below.
        val composerHighlightColor = MaterialTheme.colorScheme.primary.toArgb()
        // Re-colour the highlight spans already in the draft when the theme colour changes
        LaunchedEffect(composerHighlightColor) {
            messageComposerStateHolder.commandHandler.highlighter.color = composerHighlightColor
            val text = messageComposerStateHolder.state.value.textValue.text
            if (text.length != 0) {
                // Each existing highlight span is replaced by a new one with the same range,
                // target id and display text, so mentions keep their meaning and only their colour
                // changes.
                val spans = text.getSpans(0, text.length, HighlightSpan::class.java)
                if (spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart = text.getSpanStart(span)
                        val spanEnd = text.getSpanEnd(span)
                        text.removeSpan(span)
                        text.setSpan(
                            HighlightSpan(composerHighlightColor, span.targetId, span.displayText),
                            spanStart,
                            spanEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The spans were changed on the stored text in place, so an Apply event is
                    // sent to make the text field show the recoloured copy; this only happens when
                    // at least one span existed.
                    messageComposerStateHolder.textFieldEvents.value =
                        TextFieldEvent.Apply(TextFieldState(text))
                }
            }
        }

        val state = composerState.value
        // Both visibility flags come from one selector state: Emoji counts as visible, and any
        // non-Hidden state shows the selector.
        val isSelectorVisible = attachmentSelectorState.value !is AttachmentSelectorState.Hidden
        val isEmojiPickerVisible = attachmentSelectorState.value is AttachmentSelectorState.Emoji
        MessageComposer(
            state,
            isUnifiedDM,
            chatNetwork,
            protocol,
            messageComposerStateHolder.textFieldState,
            attachmentSelectorStateHolder.keyboardHeight,
            {
                // Attach button: the keyboard is always hidden first; an open selector is then
                // closed, otherwise the storage permission flow starts, and that flow opens the
                // selector.
                hideKeyboard()
                if (attachmentSelectorState.value !is AttachmentSelectorState.Hidden) {
                    scope.launch {
                        attachmentSelectorStateHolder.state.emit(AttachmentSelectorState.Hidden(false))
                    }
                } else {
                    requestStoragePermission(
                        openPhotosAccessRequestState,
                        attachmentSelectorState.value is AttachmentSelectorState.Media.Gif
                    )
                }
            },
            {
                // Voice button: an open selector is closed, and a new voice-note file is created
                // and recording started before the composer state switches.
                if (attachmentSelectorState.value !is AttachmentSelectorState.Hidden) {
                    attachmentSelectorStateHolder.state.value = AttachmentSelectorState.Hidden(true)
                }
                val voiceRecordingStateHolder = getVoiceRecordingStateHolder()
                voiceRecordingStateHolder.start(FileUtils.createVoiceNoteFile(context))
                // A Reply state becomes VoiceNoteReply and keeps every reply field, so the reply
                // context survives the recording; any other state becomes a plain VoiceNote.
                messageComposerStateHolder.state.update { current ->
                    if (current is ComposerState.Reply) {
                        ComposerState.VoiceNoteReply(
                            voiceRecordingStateHolder,
                            current.eventId,
                            current.senderId,
                            current.senderName,
                            current.body,
                            current.thumbnailUrl,
                            current.fileName,
                            current.isFromMe,
                            current.isEncrypted
                        )
                    } else {
                        ComposerState.VoiceNote(voiceRecordingStateHolder)
                    }
                }
            },
            {
                // Switching back to the keyboard closes the selector before the keyboard is
                // requested.
                attachmentSelectorStateHolder.state.update { AttachmentSelectorState.Hidden(false) }
                messageComposerStateHolder.showKeyboard()
            },
            {
                val expanded = messageComposerStateHolder.isTextFieldExpanded
                expanded.value = !expanded.value
            },
            onSendClicked,
            {
                // The new text is saved into the state flow before commands run; previousText is
                // captured first so the typing check below can compare against it.
                val stateFlow = messageComposerStateHolder.state
                val previousText = stateFlow.value.textValue.text
                stateFlow.value = ComposerState.withValues(stateFlow.value, text = it)
                val newText = it.text
                val textUnchanged = previousText.toString() == newText.toString()
                val wasEmpty = previousText.length == 0
                if (messageComposerStateHolder.commandsEnabled) {
                    val commandHandler = messageComposerStateHolder.commandHandler
                    // Run the slash commands against the new text and get the text and selection to apply
                    val (text, selection) = run commands@{
                        val selection = it.selection
                        // Clearing the field resets the whole command handler, so an old command
                        // result does not stay active on an empty draft.
                        if (newText.length == 0) {
                            commandHandler.isActive.value = false
                            commandHandler.result.value = CommandResult.Idle
                            commandHandler.activeCommand = null
                            commandHandler.lastText = null
                            return@commands Pair(newText, selection)
                        }
                        // While a range is selected, commands are not evaluated and lastText is
                        // left as it was.
                        if (!selection.collapsed) {
                            return@commands Pair(newText, selection)
                        }
                        val cursor = selection.start
                        val cursorAtEnd = cursor == newText.length
                        // Length is compared with the last text the handler saw, not with the
                        // previous state text, so texts the handler itself rewrote are compared
                        // correctly; a missing lastText counts as length 0.
                        val lengthChanged = newText.length != (commandHandler.lastText?.length ?: 0)
                        // On a deletion each command gets a chance to handle it, and the first one
                        // whose output differs from the new text wins; for example it may remove a
                        // whole highlighted token, moving the cursor to newCursor when given.
                        if (lengthChanged && newText.length < (commandHandler.lastText?.length ?: 0)) {
                            val deletionInput = SpannableString(newText)
                            for (command in commandHandler.commands) {
                                val (handledText, newCursor) = command.handleDeletion(deletionInput)
                                if (handledText != newText) {
                                    commandHandler.lastText = handledText
                                    val newSelection =
                                        if (newCursor != null) TextRange(newCursor, newCursor) else selection
                                    return@commands Pair(handledText, newSelection)
                                }
                            }
                        }
                        if (lengthChanged) {
                            // The text is split at the cursor and only the part before it is
                            // matched; for example, with length 10 and the cursor at 6, characters
                            // 0 to 5 are matched and 6 to 9 are kept as the tail.
                            val beforeCursor: CharSequence =
                                if (cursorAtEnd) newText else newText.subSequence(0, cursor)
                            val afterCursor: CharSequence =
                                if (cursorAtEnd) "" else newText.subSequence(cursor, newText.length)
                            val input = SpannableString(beforeCursor)
                            var commandResult: CommandResult = CommandResult.NoMatch
                            // The first command whose pattern matches its own extracted input is
                            // evaluated, so the order of commands decides which one wins when more
                            // than one matches.
                            val matched = commandHandler.commands.firstOrNull { command ->
                                command.pattern.containsMatchIn(command.extractInput(input))
                            }
                            val command = if (matched != null) {
                                commandResult = matched.evaluate(input)
                                matched
                            } else {
                                null
                            }
                            // A NoMatch result from evaluate clears isActive, but the previous
                            // result value is left in place.
                            if (command != null && commandResult !is CommandResult.NoMatch) {
                                commandHandler.result.value = commandResult
                            }
                            commandHandler.isActive.value =
                                command != null && commandResult !is CommandResult.NoMatch
                            commandHandler.activeCommand = command
                            // When evaluation rewrote the prefix, the text is rebuilt as the new
                            // prefix plus the untouched tail, and the cursor goes to the end of
                            // the prefix; for example, a prefix rewritten from 6 to 8 characters
                            // with a 4-character tail gives a 12-character text with the cursor at
                            // 8.
                            if (input != beforeCursor) {
                                val updatedText =
                                    SpannableString(SpannableStringBuilder(input).append(afterCursor))
                                commandHandler.lastText = updatedText
                                return@commands Pair(updatedText, TextRange(input.length, input.length))
                            }
                        }
                        commandHandler.lastText = SpannableString(newText)
                        Pair(newText, selection)
                    }
                    // An Apply event is sent only when the command step produced different text;
                    // otherwise the field already shows what the user typed.
                    if (newText != text) {
                        messageComposerStateHolder.textFieldEvents.value =
                            TextFieldEvent.Apply(TextFieldState(text, selection))
                    }
                }
                // Typing is reported only when the field was already non-empty and the text really
                // changed, so the first character typed into an empty field does not fire
                // onTyping.
                if (newText.length > 0 && !wasEmpty && !textUnchanged) {
                    messageComposerStateHolder.onTyping.invoke()
                }
                textFieldNotEmpty.value = newText.length > 0
            },
            messageComposerStateHolder::onTextFieldStateApplied,
            onComposerAttachmentMediaTapped,
            {
                // Removing media calls onRemoved only for an item that is present, and the state
                // is always written back, even for composer states without attachments.
                val stateFlow = messageComposerStateHolder.state
                var value = stateFlow.value
                if (value.supportsAttachments()) {
                    var media = (value as ComposerState.WithMedia).media
                    if (media.contains(it)) {
                        it.onRemoved()
                        media = media - it
                    }
                    value = ComposerState.withValues(value, media = media)
                }
                stateFlow.value = value
            },
            {
                val stateFlow = messageComposerStateHolder.state
                val linkPreview = stateFlow.value.linkPreview
                // A preview is dismissed only when it is loaded and its URL equals the tapped
                // non-null URL; it is stored as Dismissed with that URL.
                if (linkPreview is LinkPreviewState.Loaded) {
                    val url = it.url
                    if (linkPreview.preview.url == url && url != null) {
                        stateFlow.value = ComposerState.withValues(
                            stateFlow.value,
                            linkPreview = LinkPreviewState.Dismissed(url)
                        )
                    }
                }
            },
            { uri ->
                val mimeType = MediaUtils.getMimeType(context, uri)
                // When the content resolver has no display name, a name is made from the URI's
                // extension, for example "file.pdf"; with no extension the name stays null.
                val contentResolver = context.contentResolver
                val (queriedName, fileSize) = MediaUtils.getNameAndSize(contentResolver, uri)
                var fileName = queriedName
                if (fileName == null) {
                    fileName = MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.let { "file.$it" }
                }
                // The type is chosen from the MIME prefix, for example "video/mp4" gives VIDEO; a
                // null or unknown MIME type gives FILE.
                val mediaType = when {
                    mimeType != null && mimeType.startsWith("image/") -> ContentAttachmentData.Type.IMAGE
                    mimeType != null && mimeType.startsWith("video/") -> ContentAttachmentData.Type.VIDEO
                    mimeType != null && mimeType.startsWith("audio/") -> ContentAttachmentData.Type.AUDIO
                    else -> ContentAttachmentData.Type.FILE
                }
                messageComposerStateHolder.addAttachment(
                    ContentAttachmentData(
                        fileSize = fileSize,
                        fileName = fileName,
                        uri = uri,
                        mimeType = mimeType,
                        type = mediaType
                    )
                )
            },
            {
                messageComposerStateHolder.stopVoiceRecording()
            },
            {
                // Playback is stopped before the voice note is deleted, so the player is not left
                // reading a file that is being removed.
                audioPlayer.stop()
                messageComposerStateHolder.deleteVoiceNote()
            },
            { hasFocus ->
                Log.e("Message composer focused=$hasFocus")
                onFocusChanged(hasFocus)
                // Gaining focus prepares sending and closes the selector, so the keyboard and the
                // selector are not shown together.
                if (hasFocus) {
                    onPrepareSend()
                    attachmentSelectorStateHolder.state.value = AttachmentSelectorState.Hidden(false)
                }
            },
            {
                // The selector is closed with Hidden(true) only if it is open, so a state that is
                // already hidden is not replaced.
                if (attachmentSelectorState.value !is AttachmentSelectorState.Hidden) {
                    attachmentSelectorStateHolder.state.value = AttachmentSelectorState.Hidden(true)
                }
            },
            isSelectorVisible,
            isEmojiPickerVisible,
            audioPlayer,
            sendEnabled,
            sendVisible,
            canSendVoiceMessages,
            showArchiveButton,
            setArchived,
            handleCloseKeyboard,
        )
    }

    Box {
        // Each tab click shows its own page, or falls back to Gif when that page is already
        // showing; for example, tapping Emoji while Emoji is shown switches to Gif.
        ComposerAttachmentSelector(
            state = attachmentSelectorState.value,
            roomName = roomId,
            storagePermissionsState = openPhotosAccessRequestState,
            onMediaClicked = {
                attachmentSelectorStateHolder.state.update { current ->
                    AttachmentSelectorState.Media.Photos.takeUnless { it == current }
                        ?: AttachmentSelectorState.Media.Gif
                }
            },
            onEmojiClicked = {
                attachmentSelectorStateHolder.state.update { current ->
                    AttachmentSelectorState.Emoji.takeUnless { it == current }
                        ?: AttachmentSelectorState.Media.Gif
                }
            },
            onStickersClicked = {
                attachmentSelectorStateHolder.state.update { current ->
                    AttachmentSelectorState.Stickers.takeUnless { it == current }
                        ?: AttachmentSelectorState.Media.Gif
                }
            },
            onPickerResult = { pickerResult ->
                when (pickerResult) {
                    is PickerResult.Contact -> {
                        Log.e("ExternalPickerResult: ContactResult")
                        // Adding a contact runs on the IO dispatcher, and no result is awaited
                        // here.
                        scope.launch(Dispatchers.IO) {
                            messageComposerStateHolder.addContact(context, pickerResult)
                        }
                    }

                    is PickerResult.Media -> {
                        Log.e("ExternalPickerResult: MediaResult")
                        // Picked media are added one at a time in picker order, each through the
                        // same addAttachment path as other attachments.
                        for (attachment in pickerResult.attachments) {
                            messageComposerStateHolder.addAttachment(attachment)
                        }
                    }

                    is PickerResult.Location -> {
                        Log.e("ExternalPickerResult: LocationResult")
                        // A picked location is sent right away instead of being attached to the
                        // draft, and the selector is then closed.
                        onSendLocationSelected(pickerResult.location)
                        messageComposerStateHolder.composerAttachmentSelectorStateHolder.state.value =
                            AttachmentSelectorState.Hidden(false)
                    }
                }
            },
            onLocalMediaSelected = { localMedia ->
                val mediaType = localMedia.type
                val type = when (mediaType) {
                    // Only a video carries a duration; for images it is null, while size,
                    // dimensions and orientation come from the local media record.
                    LocalMediaType.Image -> ContentAttachmentData.Type.IMAGE
                    is LocalMediaType.Video -> ContentAttachmentData.Type.VIDEO
                }
                val duration = (mediaType as? LocalMediaType.Video)?.durationMs
                messageComposerStateHolder.addAttachment(
                    ContentAttachmentData(
                        fileSize = localMedia.size,
                        duration = duration,
                        height = localMedia.height,
                        width = localMedia.width,
                        exifOrientation = localMedia.orientation,
                        fileName = localMedia.name,
                        uri = localMedia.uri,
                        mimeType = localMedia.mimeType,
                        type = type
                    )
                )
            },
            onEmojiSelected = { emoji ->
                attachmentSelectorStateHolder.insertEmoji(emoji)
            },
            onStickerSelected = { uri ->
                messageComposerStateHolder.addAttachment(
                    ContentAttachmentData(
                        uri = uri,
                        mimeType = "image/png",
                        type = ContentAttachmentData.Type.STICKER
                    )
                )
            },
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is keyed on the lifecycle owner, so a new owner gets a new observer and the old
    // one is removed by onDispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && composerState.value is ComposerState.DraftState) {
                messageComposerStateHolder.stopVoiceRecording()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
