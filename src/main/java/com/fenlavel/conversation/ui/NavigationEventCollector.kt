/*
 * Collects conversation view model events from a flow and turns them into navigation. An
 * OpenIntentEvent starts an activity. A ForwardMessage event is packed into serialized share data
 * and opens an inbox destination. Every non-null event ends by resetting the view model's
 * downloadStates to null.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import android.net.Uri
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.media.SerializableShareData
import app.json.Serializers
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import util.ListUtils

class NavigationEventCollector<T>(
    val context: Context,
    val navigate: (NavigationRoute) -> Unit,
    val navigationState: BeeperNavigationState,
    val viewModel: ConversationViewModel
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // A null emission returns early and leaves downloadStates unchanged. A non-null value that
        // is not a ConversationEvent throws ClassCastException.
        val event = value as ConversationViewModel.ConversationEvent? ?: return
        Timber.tag("ConversationScreen")
        Timber.d("Received ViewModel event: " + event)
        when (event) {
            is ConversationViewModel.ConversationEvent.OpenIntentEvent -> {
                // Any launch error, such as a missing handler, is only logged, and the event is
                // otherwise dropped.
                try {
                    context.startActivity(event.intent)
                } catch (unused: Throwable) {
                    Timber.w("Failed to launch intent for navigation event")
                }
            }
            is ConversationViewModel.ConversationEvent.ForwardMessage -> {
                val message = event.message
                val attachment = event.attachment
                val imageContent = message.imageContent
                val type = message.type
                // str holds the MIME type and type2 the attachment kind. Both stay null for any
                // message type not matched below.
                var str: String? = null
                var fileName: String? = null
                var type2: ContentAttachmentData.Type? = null
                if (type == MessageContentType.IMAGE) {
                    fileName = imageContent?.filename
                    str = imageContent?.mimeType
                    type2 = ContentAttachmentData.Type.IMAGE
                } else if (type == MessageContentType.STICKER) {
                    fileName = imageContent?.filename
                    str = imageContent?.mimeType
                    type2 = ContentAttachmentData.Type.STICKER
                } else if (type == MessageContentType.VIDEO) {
                    val videoContent = message.videoContent
                    val filename = videoContent?.filename
                    val isGif = videoContent?.isGif == true

                    // A null videoContent counts as not a GIF, so the message is forwarded as
                    // plain VIDEO.
                    val type3 = if (isGif) ContentAttachmentData.Type.VIDEO_GIF else ContentAttachmentData.Type.VIDEO
                    fileName = filename
                    str = videoContent?.mimeType
                    type2 = type3
                } else if (type == MessageContentType.AUDIO) {
                    val audioContent = message.audioContent
                    fileName = audioContent?.filename
                    str = audioContent?.mimeType
                    type2 = ContentAttachmentData.Type.AUDIO
                } else if (type == MessageContentType.VOICE) {
                    val voiceContent = message.voiceContent
                    fileName = voiceContent?.filename
                    str = voiceContent?.mimeType
                    type2 = ContentAttachmentData.Type.AUDIO
                } else if (type == MessageContentType.FILE) {
                    val fileContent = message.fileContent
                    fileName = fileContent?.filename
                    str = fileContent?.mimeType
                    type2 = ContentAttachmentData.Type.FILE
                }
                val textContent = message.textContent
                val content = textContent?.content
                // The attachment's local URI is included only when a media kind was matched. A
                // null URI gives an empty list.
                val listOfNotNull =
                    if (type2 != null) ListUtils.listOfNotNull(attachment?.localUri)
                    else emptyList()
                // The MIME type falls back in order: the message's own non-blank type, then the
                // attachment's non-blank type, then application/octet-stream. For example, an
                // image with mimeType "" and an attachment of image/png ends up as image/png.
                if (str != null && str.isBlank()) {
                    str = null
                }
                if (str == null) {
                    val mimeType = attachment?.mimeType
                    if (mimeType != null && !mimeType.isBlank()) {
                        str = mimeType
                    }
                    str = str ?: "application/octet-stream"
                }
                val serializableShareData = SerializableShareData(
                    content,
                    listOfNotNull,
                    str,
                    fileName,
                    type2
                )
                // The share data goes in as forwarded; the other flags keep their defaults.
                val inboxDestination = InboxDestination(
                    forwarded = Uri.encode(
                        Serializers.primarySerializer.encodeToString(
                            SerializableShareData.Companion.serializer(),
                            serializableShareData
                        )
                    ),
                    navigateBackOnDismiss = navigationState.currentDestination is Inbox4Route
                )
                // The share data is JSON-encoded with the primary serializer and then URI-encoded,
                // so it can travel as a route argument. navigateBackOnDismiss is true only when
                // the current destination is an Inbox4Route.
                navigate.invoke(inboxDestination)
            }
        }

        // This is reached for every non-null event, including a failed intent launch, because that
        // error is caught above.
        viewModel.downloadStates.value = null
    }
}
