/*
 * Models every state of the message composer as a closed set of immutable data classes: plain
 * text, quote, reply, edit, and voice with or without a reply. Capability interfaces (relating to
 * a message, replying in a thread, carrying media, scheduling a send, remembering an edited
 * original) group the fields that several states share. Callers can check those capabilities
 * instead of the concrete type. The shared copy method lets callers change text, preview, media,
 * thread placement or scheduling without knowing the concrete state. It routes each change only to
 * states that own that field.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import app.composer.LinkPreviewState
import app.composer.TextFieldState
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.database.persistent.messages.MessageEntity

sealed interface MessageComposerState {
    val textFieldState: TextFieldState
    val linkPreviewState: LinkPreviewState

    /**
     * States that do not implement MediaState always answer false. Quote, Edit and both voice
     * states therefore never report media, while Text and Reply report it once their list is
     * non-empty.
     */
    fun hasMedia(): Boolean = false

    /**
     * Quote, Edit, Reply and VoiceReply point at an existing message through relatesToId.
     */
    sealed interface RelatableState : MessageComposerState {
        val relatesToId: String
    }

    /**
     * Only Reply and VoiceReply implement this, so only they carry room and thread targeting.
     */
    sealed interface ReplyableState : RelatableState {
        val roomId: String
        val replyToThreadBottom: Boolean
        val threadId: String
        val requestFocusOnOpen: Boolean
        val renderedThreadId: String
    }

    sealed interface MediaState : MessageComposerState {
        val media: List<ComposerAttachment2>
        override fun hasMedia(): Boolean = media.isNotEmpty()
    }

    /**
     * Text is the only state that can hold preEditMessage; copy never touches that field, so the
     * data class copy keeps it.
     */
    data class Text(
        override val textFieldState: TextFieldState,
        override val linkPreviewState: LinkPreviewState = LinkPreviewState.NoPreview,
        override val media: List<ComposerAttachment2> = emptyList(),
        override val sendLaterSettings: SendLaterSettings? = null,
        override val preEditMessage: OldMessageEditInfo? = null,
    ) : MediaState, SendLaterState, PreEditableState

    data class Quote(
        override val relatesToId: String,
        val senderId: String,
        val relatesToContent: String,
        override val textFieldState: TextFieldState,
        override val linkPreviewState: LinkPreviewState,
    ) : RelatableState

    data class Reply(
        override val relatesToId: String,
        val senderId: String,
        val relatesToContent: String,
        override val textFieldState: TextFieldState,
        override val linkPreviewState: LinkPreviewState,
        override val roomId: String,
        override val threadId: String,
        override val renderedThreadId: String,
        override val replyToThreadBottom: Boolean,
        override val requestFocusOnOpen: Boolean,
        override val media: List<ComposerAttachment2>,
    ) : ReplyableState, MediaState

    /**
     * Edit has no media or send-later field, so copy changes only its text and link preview.
     */
    data class Edit(
        override val relatesToId: String,
        val senderId: String,
        val relatesToContent: String,
        override val textFieldState: TextFieldState,
        override val linkPreviewState: LinkPreviewState,
    ) : RelatableState

    /**
     * Voice states have no editable text or preview, and copy discards the text and linkPreview
     * arguments for them.
     */
    sealed class VoiceComposerState : MessageComposerState, SendLaterState {
        abstract val voiceRecordingStateHolder: VoiceRecordingStateHolder

        // A fresh empty text state on every access
        override val textFieldState: TextFieldState
            get() = TextFieldState()
        override val linkPreviewState: LinkPreviewState = LinkPreviewState.NoPreview
    }

    data class PlainVoice(
        override val voiceRecordingStateHolder: VoiceRecordingStateHolder,
        override val sendLaterSettings: SendLaterSettings?,
    ) : VoiceComposerState()

    data class VoiceReply(
        override val voiceRecordingStateHolder: VoiceRecordingStateHolder,
        override val relatesToId: String,
        val senderId: String,
        val relatesToContent: String,
        override val roomId: String,
        override val threadId: String,
        override val renderedThreadId: String,
        override val replyToThreadBottom: Boolean,
        override val requestFocusOnOpen: Boolean,
        override val sendLaterSettings: SendLaterSettings?,
    ) : VoiceComposerState(), ReplyableState

    /**
     * Text, PlainVoice and VoiceReply implement this; Reply does not, so the sendLaterSettings
     * given to copy is ignored for Reply.
     */
    sealed interface SendLaterState : MessageComposerState {
        val sendLaterSettings: SendLaterSettings?
    }

    sealed interface PreEditableState : MessageComposerState {
        val preEditMessage: OldMessageEditInfo?
    }

    /**
     * Pairs an edited message entity with the send-later settings it had.
     */
    data class OldMessageEditInfo(
        val message: MessageEntity,
        val sendLaterSettings: SendLaterSettings?,
    )

    /**
     * Each default reads the current value through a safe cast, so copy() with no arguments
     * returns an equal state. A null replyToThreadBottom means keep the current value: a Reply
     * with false stays false. An explicit null sendLaterSettings clears the schedule. The when has
     * no else, so adding a concrete state needs a new branch. Inside each branch the named
     * arguments resolve to the generated data class copy.
     */
    fun copy(
        text: TextFieldState = this.textFieldState,
        linkPreview: LinkPreviewState = this.linkPreviewState,
        media: List<ComposerAttachment2> = (this as? MediaState)?.media ?: emptyList(),
        replyToThreadBottom: Boolean? = (this as? ReplyableState)?.replyToThreadBottom,
        sendLaterSettings: SendLaterSettings? = (this as? SendLaterState)?.sendLaterSettings,
    ): MessageComposerState =
        when (this) {
            is Edit -> copy(
                textFieldState = text,
                linkPreviewState = linkPreview,
            )
            is Quote -> copy(
                textFieldState = text,
                linkPreviewState = linkPreview,
            )
            is Reply -> copy(
                textFieldState = text,
                linkPreviewState = linkPreview,
                replyToThreadBottom = replyToThreadBottom ?: this.replyToThreadBottom,
                media = media,
            )
            is VoiceReply -> copy(
                voiceRecordingStateHolder = voiceRecordingStateHolder,
                replyToThreadBottom = replyToThreadBottom ?: this.replyToThreadBottom,
                sendLaterSettings = sendLaterSettings,
            )
            is Text -> copy(
                textFieldState = text,
                linkPreviewState = linkPreview,
                media = media,
                sendLaterSettings = sendLaterSettings,
            )
            is PlainVoice -> copy(
                voiceRecordingStateHolder = voiceRecordingStateHolder,
                sendLaterSettings = sendLaterSettings,
            )
        }
}
