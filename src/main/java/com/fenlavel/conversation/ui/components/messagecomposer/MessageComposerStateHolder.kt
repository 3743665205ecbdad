/*
 * Keeps the live state of one chat's message composer in draftState, a MutableStateFlow of
 * MessageComposerState that the UI observes, next to flows for pending text-field actions, popup
 * visibility, command suggestions and formatting capabilities. Every public mutation (attachments,
 * reply and edit modes, clearing, capabilities) works by replacing the draftState value. The init
 * block subscribes twice: a one-second debounced saver that writes the draft as a DraftEntity or
 * deletes it, and a feed of distinct text into the current CommandController. Media is measured
 * off the main thread, and each measured copy is swapped back into the draft. The companion
 * converts between DraftEntity rows and composer states, for restoring and for saving.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.core.text.getSpans
import app.chats.ChatMetaInfo
import coil3.ImageLoader
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle
import com.fenlavel.conversation.ui.components.content.util.createCommandSpan
import com.fenlavel.conversation.ui.components.content.util.createPillSpan
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMediaFactory
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import com.fenlavel.contacts.writeVcf
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocationAttachmentData
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerLocation
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.TransformState
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandController
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.CustomEmojiSpan
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.conversation.ui.components.toSendLaterSettings
import com.fenlavel.conversation.util.MentionUtils
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.messages.DraftEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.media.ExtractedAttachmentInfo
import com.fenlavel.messages.DraftRepository
import app.composer.commands.Suggestion
import app.composer.LinkPreviewState
import app.composer.TextFieldInput
import app.composer.TextFieldState
import java.io.File
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * A null roomId turns off persistence throughout: init neither restores nor saves, clear deletes
 * nothing, saveDraft returns at once and draftToEntity yields null. onChange runs after each
 * debounced write. voiceRecordingFactory builds a recording holder from a stored voice id and its
 * draft row. commandRegistry and chatPermissions are vars so callers can swap them;
 * updateCommandManager then rebuilds the controller when they differ from the ones it holds.
 */
class MessageComposerStateHolder(
    val roomId: String?,
    private val messageRepository: DraftRepository,
    initialDraft: MessageComposerState?,
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val onChange: () -> Unit,
    private val voiceRecordingFactory: (String, DraftEntity) -> VoiceRecordingStateHolder,
    var commandRegistry: ChatMetaInfo,
    var chatPermissions: ChatPermissions,
    private val commandManagerFactory: CommandManagerFactory,
) : KoinComponent {
    /**
     * Stays null until set from outside. While it is null, updateCommandManager still installs a
     * new controller but leaves its style alone and skips re-rendering spans.
     */
    var eventHtmlStyle: EventHtmlStyle? = null

    /**
     * Seeded once from the chatPermissions passed in. Assigning chatPermissions later does not
     * update this flow from within this class.
     */
    val formattingCapabilities = MutableStateFlow(
        chatPermissions.formatting?.toImmutableMap(),
    )

    /**
     * The same flow is handed to every controller the factory builds, so the UI keeps observing
     * one suggestion flow even after the controller is rebuilt.
     */
    val commandQueryState = MutableStateFlow<Suggestion>(Suggestion.NotFound)

    /**
     * Restoring, debounced saving, the command text feed, direct saves, draft deletion and media
     * measuring all run in this IO scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * With no initial draft it starts as an empty Text state, and init may replace it later with
     * the draft restored from storage.
     */
    val draftState = MutableStateFlow<MessageComposerState>(
        initialDraft ?: MessageComposerState.Text(
            textFieldState = TextFieldState(),
        ),
    )

    val attachmentRegistry = AttachmentPickerStateHolder()

    /**
     * Only setCommandSelectionMenuOpen changes this flow here.
     */
    val popupVisibility = MutableStateFlow(ComposerPopupVisibility.GONE)

    /**
     * Koin resolves it lazily on first access. It is read only when an edit draft is restored, to
     * check the rich-edits labs flag.
     */
    private val dataStore: BooperDataStore by inject()

    /**
     * Adds one picked attachment, but only while the draft is a MediaState; in any other state the
     * pick is dropped silently. A ContentAttachmentData whose queryUri is already in the draft is
     * also dropped, so picking the same file twice adds it only once. An entry with the same key
     * is replaced rather than duplicated. ComposerMedia still missing width or height is then
     * measured in the background.
     */
    fun addAttachment(
        attachmentData: ComposerAttachment,
        fileFeatures: Map<CapabilityMsgType, FileFeatures>?,
    ) {
        val composerStateFlow = draftState
        val composerState = composerStateFlow.value
        if (composerState !is MessageComposerState.MediaState) {
            return
        }

        // Duplicates are found by queryUri among ComposerMedia entries only, so location
        // attachments are never treated as duplicates here.
        if (attachmentData is ContentAttachmentData) {
            if (composerState.media.mapNotNull {
                    (it as? ComposerMedia)?.attachmentData?.queryUri
                }.contains(attachmentData.queryUri)
            ) {
                return
            }
        }

        // Content data becomes ComposerMedia, which carries the file features for its
        // transformation, and location data becomes ComposerLocation.
        val attachment = when (attachmentData) {
            is ContentAttachmentData -> ComposerMedia(
                fileFeatures = fileFeatures,
                attachmentData = attachmentData,
            )

            is LocationAttachmentData -> ComposerLocation(attachmentData)
        }

        // The flag is set inside the update lambda. update can rerun that lambda when another
        // writer changes the state at the same moment, so the value from the last run is the one
        // that counts.
        var shouldRefreshMedia = false
        // The state is checked again because it may have changed since the read above. If it is no
        // longer a MediaState, the draft becomes a Text state holding just this attachment, and
        // the text and link preview are kept.
        composerStateFlow.update { currentState ->
        if (currentState !is MessageComposerState.MediaState) {
            shouldRefreshMedia = false
            MessageComposerState.Text(
                textFieldState = currentState.textFieldState,
                linkPreviewState = currentState.linkPreviewState,
                media = listOf(attachment),
            )
        } else {
            shouldRefreshMedia = true
            // Entries are matched by key. For example, with media [A, B] and a new B2 that has B's
            // key, the result is [A, B2]: B is removed and B2 is added at the end, so the replaced
            // entry moves last.
            val existingMedia = currentState.media.firstOrNull { existing -> existing.key == attachment.key }
            if (existingMedia != null) {
                currentState.copy(media = currentState.media - existingMedia + attachment)
            } else {
                currentState.copy(media = currentState.media + attachment)
            }
        }
        }

        // Only ComposerMedia whose width or height is unknown gets measured.
        // enrichWithExtractedInfo is passed as the callback that writes the measured copy back
        // into draftState.
        if (shouldRefreshMedia && attachment is ComposerMedia) {
            if (attachment.attachmentData.width == null || attachment.attachmentData.height == null) {
                scope.launch(context = Dispatchers.IO) {
                    ComposerMediaFactory.enrichComposerMediaAttachments(
                        context = context,
                        imageLoader = imageLoader,
                        mediaAttachments = listOf(attachment),
                        enrichAttachment = ::enrichWithExtractedInfo,
                    )
                }
            }
        }
    }

    /**
     * Calls onDismissed on every attachment but leaves them all in the draft. The cast assumes
     * hasMedia() is true only for MediaState states.
     */
    fun cancelAttachmentJobs() {
        val composerState = draftState.value
        if (composerState.hasMedia()) {
            (composerState as MessageComposerState.MediaState).media.forEach {
                it.onDismissed()
            }
        }
    }

    /**
     * Resets the draft to an empty Text state with no preview or media. It also pushes an empty
     * ForceState so the visible field is emptied as well, asking for focus when requestInputFocus
     * is set. The stored draft is deleted right away instead of waiting one second for the
     * debounced saver.
     */
    fun clear(requestInputFocus: Boolean) {
        Timber.d("MessageComposerState clear()")

        draftState.value = MessageComposerState.Text(
            textFieldState = TextFieldState(),
            linkPreviewState = LinkPreviewState.NoPreview,
            media = emptyList(),
        )

        inputFocusState.value = TextFieldInput.ForceState(
            textFieldState = TextFieldState(SpannableString.valueOf("")),
            requestInputFocus = requestInputFocus,
        )
        if (roomId != null) {
            scope.launch(CoroutineScopes.backgroundDispatcher) {
                messageRepository.deleteDraftForChat(roomId)
            }
        }
    }

    /**
     * Empties the text, preview and media but keeps the reply target. A VoiceReply becomes a plain
     * Reply, so its recording holder and send-later settings leave the state, and the other reply
     * fields are copied across.
     */
    fun clearButKeepReplyMode(
        composerState: MessageComposerState.ReplyableState,
    ) {
        Timber.d("MessageComposerState clearButKeepReplyMode()")

        val newComposerState = when (composerState) {
            is MessageComposerState.Reply -> {
                composerState.copy(
                    textFieldState = TextFieldState(),
                    linkPreviewState = LinkPreviewState.NoPreview,
                    media = emptyList(),
                )
            }

            is MessageComposerState.VoiceReply -> {
                MessageComposerState.Reply(
                    relatesToId = composerState.relatesToId,
                    senderId = composerState.senderId,
                    relatesToContent = composerState.relatesToContent,
                    textFieldState = TextFieldState(),
                    linkPreviewState = LinkPreviewState.NoPreview,
                    roomId = composerState.roomId,
                    threadId = composerState.threadId,
                    renderedThreadId = composerState.renderedThreadId,
                    replyToThreadBottom = composerState.replyToThreadBottom,
                    requestFocusOnOpen = composerState.requestFocusOnOpen,
                    media = emptyList(),
                )
            }
        }

        draftState.value = newComposerState

        // Empties the visible field without passing requestInputFocus, so that argument takes its
        // default.
        inputFocusState.value = TextFieldInput.ForceState(
            textFieldState = TextFieldState(SpannableString.valueOf("")),
        )
    }

    /**
     * Lays the measured values over the stored ones, field by field, keeping the stored value
     * wherever the measurement is null. For example, stored width null, height null and size 2048,
     * measured 1080, 720 and null, give 1080, 720 and 2048. Since that differs, a copy is built.
     * If nothing differs, the same instance comes back and the draft is left untouched.
     */
    private fun enrichWithExtractedInfo(
        composerMedia: ComposerMedia,
        info: ExtractedAttachmentInfo,
    ): ComposerMedia {
        val attachmentData = composerMedia.attachmentData
        val queryUri = attachmentData.queryUri
        val width = info.width?.toLong() ?: attachmentData.width
        val height = info.height?.toLong() ?: attachmentData.height
        val size = info.size ?: attachmentData.size

        if (width == attachmentData.width && height == attachmentData.height && size == attachmentData.size) {
            return composerMedia
        }

        Timber.tag("ComposerMedia").d("Cancelling outdated job for $queryUri on enrichWithExtractedInfo")
        // The measured entry is about to be replaced by a copy, so the work still tied to the old
        // data is cancelled first.
        composerMedia.job.cancel("enrichWithExtractedInfo")

        val enriched = composerMedia.copy(
            attachmentData = ContentAttachmentData(
                queryUri = queryUri,
                width = width,
                height = height,
                name = attachmentData.name,
                mimeType = attachmentData.mimeType,
                type = attachmentData.type,
                size = size,
                date = attachmentData.date,
                duration = attachmentData.duration,
                exifOrientation = attachmentData.exifOrientation,
                waveform = attachmentData.waveform,
                stickerSource = attachmentData.stickerSource,
            ),
        )
        // The copy takes the measured one's place in the draft, so the send uses the new values.
        draftState.update { state ->
            if (state is MessageComposerState.MediaState && composerMedia in state.media) {
                // Matching is by identity, so only the exact instance that was measured is
                // swapped. If it was removed, or the draft left MediaState meanwhile, the draft
                // stays as it is, but the enriched copy is still returned to the caller.
                state.copy(media = state.media.map { if (it === composerMedia) enriched else it })
            } else {
                state
            }
        }
        return enriched
    }

    // Opens the command selector, or hides it again if it is the popup currently shown.
    fun setCommandSelectionMenuOpen(visible: Boolean) {
        popupVisibility.update { current ->
            if (visible) {
                ComposerPopupVisibility.COMMAND_SELECTOR
            } else if (current == ComposerPopupVisibility.COMMAND_SELECTOR) {
                ComposerPopupVisibility.GONE
            } else {
                current
            }
        }
    }

    /**
     * Switches only from NoAction or FocusInput. A pending ForceState or ClearFocusInput is left
     * in place until the field applies it and onTextStateChangeApplied resets the flow.
     */
    fun clearInputFocus() {
        if (inputFocusState.value in listOf(TextFieldInput.NoAction, TextFieldInput.FocusInput)) {
            Timber.d("MessageComposerState: clearing focus from input field")
            inputFocusState.value = TextFieldInput.ClearFocusInput
        }
    }

    /**
     * Like clearInputFocus, it does not overwrite a pending ForceState or FocusInput.
     */
    fun focusInputField() {
        if (inputFocusState.value in listOf(TextFieldInput.NoAction, TextFieldInput.ClearFocusInput)) {
            Timber.d("MessageComposerState: focusing input field")
            inputFocusState.value = TextFieldInput.FocusInput
        }
    }

    /**
     * An Edit draft becomes an empty Text, so the edited text is discarded. A voice state becomes
     * PlainVoice with the same recording and send-later settings, so any reply target is dropped.
     * Every other state becomes Text with its text, preview and media, which drops reply or quote
     * targets and any other fields of that state.
     */
    fun cancelEditing() {
        val composerState = draftState.value
        draftState.value = when (composerState) {
            is MessageComposerState.Edit ->
                MessageComposerState.Text(
                    textFieldState = TextFieldState(),
                    linkPreviewState = LinkPreviewState.NoPreview,
                )

            is MessageComposerState.VoiceComposerState ->
                MessageComposerState.PlainVoice(
                    voiceRecordingStateHolder = composerState.voiceRecordingStateHolder,
                    sendLaterSettings = composerState.sendLaterSettings,
                )

            else -> MessageComposerState.Text(
                textFieldState = composerState.textFieldState,
                linkPreviewState = composerState.linkPreviewState,
                media = (composerState as? MessageComposerState.MediaState)
                    ?.media
                    .orEmpty(),
            )
        }
    }

    /**
     * Built once during construction. The factory's result is nullable, and while no controller
     * exists the text feed in init emits nothing. The visibility callback sends the controller's
     * show and hide requests to setCommandSelectionMenuOpen.
     */
    var commandManager: CommandController? = commandManagerFactory.invoke(
        commandRegistry,
        chatPermissions,
        { visible -> setCommandSelectionMenuOpen(visible) },
        commandQueryState,
    )

    /**
     * Does nothing unless the draft is a MediaState. Each ComposerMedia whose features differ is
     * dismissed and replaced by a copy with the new features. The draft is written only when at
     * least one entry changed, so an equal map causes no new emission and no debounced save.
     */
    fun setMediaCapabilities(capabilities: Map<CapabilityMsgType, FileFeatures>?) {
        val composerState = draftState.value as? MessageComposerState.MediaState ?: return

        var changed = false
        val media = composerState.media.map { attachment ->
            if (attachment is ComposerMedia && attachment.fileFeatures != capabilities) {
                attachment.onDismissed()
                changed = true
                attachment.copy(fileFeatures = capabilities)
            } else {
                attachment
            }
        }
        if (changed) {
            draftState.value = composerState.copy(media = media)
        }
    }

    /**
     * Swaps every MentionSpan and CustomEmojiSpan in the current text for a pill or command span
     * drawn in the given style, over the same range. The text is changed in place, so it must be a
     * mutable spannable. A ForceState then pushes the restyled text into the field. The early
     * returns for empty text, or text without these spans, skip that push.
     */
    private fun applyCommandSpans(style: EventHtmlStyle) {
        val editable = draftState.value.textFieldState.text
        val editableLength = editable.length
        if (editableLength == 0) return

        val mentions = editable.getSpans<MentionSpan>(0, editableLength)
        val commands = editable.getSpans<CustomEmojiSpan>(0, editableLength)

        if (mentions.isEmpty() && commands.isEmpty()) {
            return
        }

        for (mention in mentions) {
            // Start and end are read before removeSpan, because a span that has been removed no
            // longer has a position.
            val start = editable.getSpanStart(mention)
            val end = editable.getSpanEnd(mention)
            editable.removeSpan(mention)
            editable.setSpan(
                createPillSpan(
                    style = style,
                    context = context,
                    matrixId = mention.userName,
                    displayName = mention.mentionText,
                ),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        for (command in commands) {
            val start = editable.getSpanStart(command)
            val end = editable.getSpanEnd(command)
            editable.removeSpan(command)
            editable.setSpan(
                createCommandSpan(
                    style= style,
                    packId = command.packId,
                    shortcode = command.shortcode,
                    mxcUrl = command.mxcUrl,
                    description = command.label,
                ),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        inputFocusState.value = TextFieldInput.ForceState(
            textFieldState = TextFieldState(editable),
        )
    }

    /**
     * Runs under lock, so two concurrent calls cannot both build a controller. It rebuilds when
     * the registry or permissions differ from the current controller's, and also when no
     * controller exists, since a null manager never equals the non-null registry. The old
     * controller's scope is cancelled first so its coroutines stop. The new one is given
     * eventHtmlStyle and the existing spans are restyled; when the style is null, return@apply
     * skips both steps but the new controller is still assigned.
     */
    fun updateCommandManager() = synchronized(lock) {
        val manager = commandManager
        if (commandRegistry != manager?.chatMetaInfo || chatPermissions != manager?.chatPermissions) {
            manager?.coroutineScope?.cancel()
            commandManager = commandManagerFactory.invoke(
                commandRegistry,
                chatPermissions,
                { visible -> setCommandSelectionMenuOpen(visible) },
                commandQueryState,
            )?.apply {
                val style = eventHtmlStyle ?: return@apply
                settings.suggestionState = style
                applyCommandSpans(style)
            }
        }
    }

    /**
     * It is first used at call time, after construction has finished, so declaring it after
     * commandManager is fine.
     */
    private val lock = Object()

    /**
     * Holds one pending action for the text field; NoAction means nothing is pending. ForceState
     * replaces the field's text, and onTextStateChangeApplied consumes the action.
     */
    val inputFocusState = MutableStateFlow<TextFieldInput>(TextFieldInput.NoAction)

    val inputFocusFlow: StateFlow<TextFieldInput> = inputFocusState.asStateFlow()

    /** The text field took the pending input action (the composer area hands this on as the field's applied callback): none is pending now. */
    fun onTextStateChangeApplied() {
        inputFocusState.value = TextFieldInput.NoAction
    }

    val busyState = MutableStateFlow(false)

    /**
     * Order of setup: the initial draft is applied first, then the stored draft is restored if no
     * initial draft was given, then the saver and the command feed are subscribed.
     */
    init {
        Timber.d("MessageComposerStateHolder init")
        if (initialDraft != null) {
            handleSharedData(initialDraft)
        }
        // drop(1) skips the value the saver sees when it subscribes, so the starting state is not
        // saved again at once. With debounce, changes at 0, 400 and 900 ms produce a single save
        // at about 1900 ms, holding the 900 ms state.
        if (roomId != null) {
            if (initialDraft == null) {
                // Restore the persisted draft of this chat
                scope.launch {
                    // The restore runs later on IO and overwrites whatever the draft holds by
                    // then, through handleSharedData, so the field text is forced to the restored
                    // one.
                    val draftEntity = messageRepository.getDraftForChat(roomId)
                    if (draftEntity != null) {
                        handleSharedData(draftStateFromEntity(draftEntity))
                    }
                }
            }
            // Persist the draft once the user stopped typing for a second
            draftState
                .drop(1)
                .debounce(1000L)
                .onEach { composerState ->
                    val draftEntity = draftToEntity(composerState, roomId)
                    // A null entity means nothing is worth keeping, such as empty text and no
                    // media, so the stored row is deleted.
                    if (draftEntity != null) {
                        messageRepository.addDraft(draftEntity)
                    } else {
                        messageRepository.deleteDraftForChat(roomId)
                    }
                    onChange()
                }
                .launchIn(scope)
        }
        // Emits the text only while a controller exists. distinctUntilChanged stops changes to
        // spans, media or mode alone from querying again. transformLatest cancels an onTextChanged
        // still running when newer text arrives. commandManager is read on every emission, so a
        // rebuilt controller gets the later text.
        draftState
            .transform { composerState ->
                if (commandManager != null) {
                    emit(composerState.textFieldState.text.toString())
                }
            }
            .distinctUntilChanged()
            .transformLatest<String, Unit> { text ->
                commandManager?.onTextChanged(text)
            }
            .launchIn(scope)
    }

    /**
     * Replaces the whole draft and forces its text into the field. It then measures any
     * attachments that still need work, keeping a progress flow for each one.
     */
    fun handleSharedData(sharedData: MessageComposerState) {
        draftState.value = sharedData
        inputFocusState.value = TextFieldInput.ForceState(
            textFieldState = sharedData.textFieldState,
        )
        // Keeps ComposerMedia not yet Transformed, plus Transformed ones that carry a waveform.
        // For example, a Transformed photo without a waveform is skipped, while a pending video is
        // kept.
        fun List<ComposerAttachment2>.onlyNewMedia(): List<ComposerMedia> = mapNotNull { entry ->
            entry as? ComposerMedia
        }.filter { entry ->
            entry.state.value !is TransformState.Transformed || entry.attachmentData.waveform != null
        }

        val sharedMedia = (sharedData as? MessageComposerState.MediaState)?.media

        if (sharedMedia != null) {
            // The measuring tasks are launched inside this coroutine, so they are its children and
            // end if it is cancelled.
            scope.launch(Dispatchers.IO) {
                val nonSentMedia = sharedMedia.onlyNewMedia()
                // Each attachment key gets one progress flow starting at 0f. The !! below assumes
                // the factory only calls back with attachments from nonSentMedia, whose keys all
                // have flows.
                val percentByKeyFlow = nonSentMedia.associate {
                    it.key to MutableStateFlow(0f)
                }
                ComposerMediaFactory.enrichComposerMediaAttachments(
                    context = context,
                    imageLoader = imageLoader,
                    mediaAttachments = nonSentMedia,
                    enrichAttachment = ::enrichWithExtractedInfo,
                    createEnrichTask = { attachment, block ->
                        launch {
                            block(percentByKeyFlow[attachment.key]!!)
                        }
                    },
                )
            }
        }
    }

    /**
     * Puts the draft into reply mode for the given message. A voice state becomes VoiceReply with
     * the same recording holder and send-later settings. Any other state becomes Reply and keeps
     * its text, link preview and media, so fields of that state outside those, such as send-later
     * settings or an edit target, are dropped.
     */
    fun updateComposerState(
        roomId: String,
        relatesToId: String,
        threadId: String,
        renderedThreadId: String,
        replyToThreadBottom: Boolean,
        senderId: String,
        originalMessageContent: String,
        requestFocusOnOpen: Boolean,
    ) {
        val previousState = draftState.value
        draftState.value = when (previousState) {
            is MessageComposerState.VoiceComposerState -> MessageComposerState.VoiceReply(
                voiceRecordingStateHolder = previousState.voiceRecordingStateHolder,
                relatesToId = relatesToId,
                senderId = senderId,
                relatesToContent = originalMessageContent,
                roomId = roomId,
                threadId = threadId,
                renderedThreadId = renderedThreadId,
                replyToThreadBottom = replyToThreadBottom,
                requestFocusOnOpen = requestFocusOnOpen,
                sendLaterSettings = previousState.sendLaterSettings,
            )

            else -> {
                val previousMedia = (draftState.value as? MessageComposerState.MediaState)
                    ?.media
                    .orEmpty()

                MessageComposerState.Reply(
                    relatesToId = relatesToId,
                    senderId = senderId,
                    relatesToContent = originalMessageContent,
                    textFieldState = draftState.value.textFieldState,
                    linkPreviewState = draftState.value.linkPreviewState,
                    roomId = roomId,
                    threadId = threadId,
                    renderedThreadId = renderedThreadId,
                    replyToThreadBottom = replyToThreadBottom,
                    requestFocusOnOpen = requestFocusOnOpen,
                    media = previousMedia,
                )
            }
        }
    }

    /**
     * Contacts picked in the contact picker become vCard attachments: one .vcf file each in the
     * cache directory (name, phones, emails and the contact's photo when it can be read).
     */
    suspend fun addAttachment(
        context: Context,
        contacts: PickerResult.ContactResult,
        fileFeatures: Map<CapabilityMsgType, FileFeatures>?,
    ) {
        // Each contact goes through the plain addAttachment overload, so the vCards are kept only
        // while the draft is a MediaState.
        for (contact in contacts.result) {
            // createTempFile picks a new unique name each time, so two contacts never share a file
            // or a queryUri.
            val file = File.createTempFile("attachment", ".vcf", context.cacheDir)
            val photoUri = contact.photoUri?.let { android.net.Uri.parse(it) }
            // A photo that cannot be opened becomes null, and the vCard is written without it. The
            // MIME type falls back to image/jpeg when the resolver reports none or there is no
            // photo.
            val photo = photoUri?.let { runCatching { context.contentResolver.openInputStream(it) }.getOrNull() }
            val photoType = photoUri?.let { context.contentResolver.getType(it) } ?: "image/jpeg"
            writeVcf(file, contact.displayName, photo, photoType, contact.phones, contact.emails)
            // The stream is closed only after writeVcf has read it.
            photo?.close()
            addAttachment(
                ContentAttachmentData(
                    size = file.length(),
                    name = "${contact.displayName}.vcf",
                    queryUri = android.net.Uri.fromFile(file),
                    mimeType = "text/vcard",
                    type = ContentAttachmentData.Type.FILE,
                ),
                fileFeatures,
            )
        }
    }

    /** Persists the given draft now (the composer saves it when the screen pauses), as the debounced saver does. */
    fun saveDraft(composerState: MessageComposerState) {
        // Unlike the debounced saver, this runs at once and does not call onChange.
        val roomId = roomId ?: return
        scope.launch {
            val draftEntity = draftToEntity(composerState, roomId)
            if (draftEntity != null) {
                messageRepository.addDraft(draftEntity)
            } else {
                messageRepository.deleteDraftForChat(roomId)
            }
        }
    }

    fun stopVoiceRecording() {
        val composerState = draftState.value
        if (composerState is MessageComposerState.VoiceComposerState) {
            // Only voice states own a recording. For any other state this does nothing.
            composerState.voiceRecordingStateHolder.stop()
        }
    }

    /**
     * True when any ComposerMedia is still in progress. Location attachments and non-media states
     * always count as idle.
     */
    fun hasPendingUploads(): Boolean {
        val composerState = draftState.value
        return composerState is MessageComposerState.MediaState &&
                composerState.media.firstOrNull {
                    it is ComposerMedia && it.state.value.isInProgress
                } != null
    }

    /**
     * mapNotNull runs over every ComposerMedia before any() is checked, so each failed attachment
     * is logged, not just the first.
     */
    fun hasAttachmentErrors(): Boolean {
        val composerState = draftState.value
        if (composerState is MessageComposerState.MediaState) {
            return composerState.media.mapNotNull { it as? ComposerMedia }.mapNotNull {
                val error = it.state.value as? TransformState.TransformationError
                if (error != null) {
                    Timber.e("ComposerState.hasAttachmentError: ${it.attachmentData.queryUri} -> $error")
                }
                error
            }.any()
        }
        return false
    }

    sealed class ComposerMediaEvent {
        data class ComposerMediaInfo(val media: ComposerAttachment2) : ComposerMediaEvent()
    }

    companion object {
        /**
         * Declared as an extension so it can use the holder's private members. It rebuilds the
         * spannable text first: mentions become pill spans and custom emojis become command spans,
         * styled from the current controller's settings, or null when there is no controller. The
         * stored start and end must lie within the text, or setSpan throws
         * IndexOutOfBoundsException. The state type is then chosen by which relation field is set.
         */
        @JvmStatic
        private suspend fun MessageComposerStateHolder.draftStateFromEntity(
            draft: DraftEntity,
        ): MessageComposerState =
            with(draft) {
                val text = text
                val spannableString = SpannableString.valueOf(text ?: "")
                if (mentions.isNotEmpty()) {
                    val mentionStyle = commandManager?.settings?.suggestionState
                    mentions.forEach { mention ->
                        spannableString.setSpan(
                            createPillSpan(
                                mentionStyle,
                                context,
                                mention.userId,
                                mention.displayName
                            ),
                            mention.start,
                            mention.end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }

                if (customEmojis.isNotEmpty()) {
                    val style = commandManager?.settings?.suggestionState
                    customEmojis.forEach { customEmoji ->
                        spannableString.setSpan(
                            createCommandSpan(
                                style = style,
                                packId = customEmoji.packId,
                                shortcode = customEmoji.shortcode,
                                mxcUrl = customEmoji.mxcUrl,
                                description = customEmoji.body,
                            ),
                            customEmoji.start,
                            customEmoji.end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }

                // The branches are checked in order: edit, then voice, then reply, then quote. A
                // row with both an edit id and a voice id restores as an edit.
                val composerState = when {
                    inEditionToId != null -> {
                        // With the labs flag off, an edit draft comes back as Edit, and the
                        // stored sender and content must be non-null or the !! throws. With the
                        // flag on, the edit target is looked up among send-later messages. If it
                        // is missing, the text is still restored as a plain draft with no edit
                        // info.
                        if (!dataStore.readFirstPref(LabsPrefs.richMessageEdits, PreferenceScope.Default)) {
                            MessageComposerState.Edit(
                                relatesToId = inEditionToId!!,
                                senderId = relatesToSenderId!!,
                                relatesToContent = relatesToContent!!,
                                textFieldState = TextFieldState(spannableString),
                                linkPreviewState = LinkPreviewState.NoPreview,
                            )
                        } else {
                            // When the flag is on, the edit target is looked up among send-later
                            // messages. Its scheduled settings become the draft's
                            // sendLaterSettings, and the old message is kept as preEditMessage.
                            val message = messageRepository.messageStore.getSendLaterMessageForEdit(
                                inEditionToId!!,
                            )
                            if (message == null) {
                                Timber.e("Dropping edit state for message that wasn't found: $inEditionToId")
                            }
                            val sendLaterSettings = message?.scheduledMessage?.toSendLaterSettings()

                            MessageComposerState.Text(
                                textFieldState = TextFieldState(spannableString),
                                sendLaterSettings = sendLaterSettings,
                                preEditMessage = message?.let {
                                    MessageComposerState.OldMessageEditInfo(
                                        it.message,
                                        sendLaterSettings,
                                    )
                                },
                            )
                        }
                    }

                    // A voice draft comes back only when the holder reports it is restoring,
                    // resolves an existing recording, and that recording's file is still on disk.
                    // Otherwise the draft falls back to an empty Text state, and any stored text
                    // is dropped as well.
                    voice != null -> {
                        val voiceRecordingStateHolder =
                            voiceRecordingFactory(voice!!, draft)
                        val recording = voiceRecordingStateHolder.resolveExisting()
                        if (voiceRecordingStateHolder.isRestoring && recording != null && File(recording.localVoicePath).exists()) {
                            MessageComposerState.PlainVoice(
                                voiceRecordingStateHolder = voiceRecordingFactory(
                                    voice!!,
                                    draft,
                                ),
                                sendLaterSettings = null,
                            )
                        } else {
                            Timber.w("Discarding voice recording draft without existing recording, cleared cache?")
                            MessageComposerState.Text(
                                textFieldState = TextFieldState(),
                            )
                        }
                    }

                    // Reply and quote drafts come back as plain Text with their text and spans.
                    // The stored target ids and sender are not restored.
                    inReplyToId != null ->
                        MessageComposerState.Text(
                            textFieldState = TextFieldState(spannableString),
                        )

                    inQuoteToId != null ->
                        MessageComposerState.Text(
                            textFieldState = TextFieldState(spannableString),
                        )

                    else ->
                        MessageComposerState.Text(
                            textFieldState = TextFieldState(spannableString),
                        )
                }
                composerState
            }

        /**
         * Returns null when there is no room, or when nothing worth keeping is there, and the
         * callers then delete the stored row. When text or media exists, Edit, Quote, Reply and
         * Text are saved. Text stores its preEditMessage's originalId as inEditionToId so the
         * restore path can find it. Media itself is not written to the row; only text and spans
         * are, so a Text draft with media but empty text is saved with empty text.
         */
        @JvmStatic
        fun draftToEntity(
            composerDraft: MessageComposerState,
            roomId: String?,
        ): DraftEntity? = if (roomId == null) {
            null
        } else if (composerDraft.textFieldState.text.isNotEmpty() || composerDraft.hasMedia()) {
            when (composerDraft) {
                is MessageComposerState.Edit ->
                    DraftEntity(
                        chatId = roomId,
                        timestamp = System.currentTimeMillis(),
                        inReplyToId = null,
                        replyToThreadBottom = null,
                        inEditionToId = composerDraft.relatesToId,
                        relatesToSenderId = composerDraft.senderId,
                        relatesToContent = composerDraft.relatesToContent,
                        text = composerDraft.textFieldState.text.toString(),
                        voice = null,
                        audioWaveform = null,
                        mentions = MentionUtils.extractMentionSpans(composerDraft.textFieldState.text),
                        customEmojis = MentionUtils.extractCommandSpans(composerDraft.textFieldState.text),
                    )

                is MessageComposerState.Quote ->
                    DraftEntity(
                        chatId = roomId,
                        timestamp = System.currentTimeMillis(),
                        inReplyToId = null,
                        replyToThreadBottom = null,
                        inQuoteToId = composerDraft.relatesToId,
                        relatesToSenderId = composerDraft.senderId,
                        relatesToContent = composerDraft.relatesToContent,
                        text = composerDraft.textFieldState.text.toString(),
                        voice = null,
                        audioWaveform = null,
                        mentions = MentionUtils.extractMentionSpans(composerDraft.textFieldState.text),
                        customEmojis = MentionUtils.extractCommandSpans(composerDraft.textFieldState.text),
                    )

                is MessageComposerState.Reply ->
                    DraftEntity(
                        chatId = roomId,
                        timestamp = System.currentTimeMillis(),
                        inReplyToId = composerDraft.relatesToId,
                        replyToThreadBottom = composerDraft.replyToThreadBottom,
                        relatesToSenderId = composerDraft.senderId,
                        relatesToContent = composerDraft.relatesToContent,
                        text = composerDraft.textFieldState.text.toString(),
                        voice = null,
                        audioWaveform = null,
                        mentions = MentionUtils.extractMentionSpans(composerDraft.textFieldState.text),
                        customEmojis = MentionUtils.extractCommandSpans(composerDraft.textFieldState.text),
                    )

                is MessageComposerState.Text -> {
                    DraftEntity(
                        chatId = roomId,
                        timestamp = System.currentTimeMillis(),
                        inReplyToId = null,
                        replyToThreadBottom = null,
                        inEditionToId = composerDraft.preEditMessage?.message?.originalId,
                        relatesToSenderId = null,
                        relatesToContent = null,
                        text = composerDraft.textFieldState.text.toString(),
                        voice = null,
                        audioWaveform = null,
                        mentions = MentionUtils.extractMentionSpans(composerDraft.textFieldState.text),
                        customEmojis = MentionUtils.extractCommandSpans(composerDraft.textFieldState.text),
                    )
                }

                else -> null
            }
        } else {
            // Reached when the text is empty and there is no media. Only voice states produce a
            // row here, and every other state gives null.
            Timber.d("Null draft for ${composerDraft::class.simpleName}")

            when (composerDraft) {
                is MessageComposerState.PlainVoice -> {
                    // The recording id is stored for any recording state, but the waveform only
                    // once the recording is VoiceRecordingReady; before that it is saved as null.
                    val state = composerDraft.voiceRecordingStateHolder.stateFlow.value
                    val readyState = state as?
                            VoiceRecordingState.VoiceRecordingReady

                    DraftEntity(
                        chatId = roomId,
                        timestamp = System.currentTimeMillis(),
                        inReplyToId = null,
                        replyToThreadBottom = null,
                        relatesToSenderId = null,
                        relatesToContent = null,
                        voice = state.id,
                        audioWaveform = readyState?.waveform,
                    )
                }

                is MessageComposerState.VoiceReply -> {
                    val state = composerDraft.voiceRecordingStateHolder.stateFlow.value
                    val readyState = state as?
                            VoiceRecordingState.VoiceRecordingReady

                    DraftEntity(
                        chatId = roomId,
                        timestamp = System.currentTimeMillis(),
                        inReplyToId = composerDraft.relatesToId,
                        replyToThreadBottom = composerDraft.replyToThreadBottom,
                        relatesToSenderId = composerDraft.senderId,
                        relatesToContent = composerDraft.relatesToContent,
                        voice = state.id,
                        audioWaveform = readyState?.waveform,
                    )
                }

                else -> null
            }
        }
    }
}
