/*
 * Shows a developer dialog of a message's raw details, with one labelled row each for the message,
 * room, sender and scheduled entity, and extra rows when the message carries media. Every row
 * spans the full width and copies its text to the clipboard when tapped. Attachment rows combine a
 * download record loaded from a DAO with live progress and loading states from a per-attachment
 * view model and labels from the search DAO. CollapsibleRow defers its content until the first
 * tap, and EventSourceRow relies on this so it fetches and pretty-prints an event's JSON only
 * after the row is expanded.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.DevInfo
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.MessageSearchDao
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import styles.emphasized

/**
 * The four fixed rows show whatever toString gives for each value, and the attachment rows are
 * added only when attachmentUri finds a media path.
 */
@Composable
internal fun DevInfoDialog(devInfo: DevInfo, onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column {
            DevInfoRow(title = "Message", value = devInfo.message.toString())
            DevInfoRow(title = "Room", value = devInfo.room.toString())
            DevInfoRow(title = "Sender", value = devInfo.sender.toString())
            DevInfoRow(title = "Scheduled", value = devInfo.scheduledMessageEntity.toString())
            devInfo.attachmentUri?.let { attachmentUri ->
                val attachmentDao = koinInject<AttachmentDownloadDao>()
                // Kept across recompositions so the loaded record survives; until the lookup
                // finishes the row shows "null", which is what toString gives for a null value.
                var attachment: AttachmentDownload? by remember { mutableStateOf(null) }
                // Loads the stored download record of the attachment
                LaunchedEffect(attachmentUri) {
                    attachment = attachmentDao.getAttachmentDownload(attachmentUri)
                }
                DevInfoRow(title = "Attachment", value = attachment.toString())
                // buildDevInfoText collects flows, so this row recomposes whenever the download or
                // thumbnail state changes.
                DevInfoRow(title = "Media", value = buildDevInfoText(attachmentUri, devInfo.thumbnailUri))
            }
        }
    }
}

/**
 * Only value is copied on tap, not title.
 */
@Composable
internal fun DevInfoRow(title: String, value: String) {
    val clipboardManager = LocalClipboardManager.current
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { clipboardManager.setText(AnnotatedString(value)) }
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall.emphasized()
        )
        Text(text = value, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The fetch starts only once the row is expanded, because CollapsibleRow calls this content lambda
 * only then; the effect runs again if roomId or eventId changes.
 */
@Composable
internal fun EventSourceRow(title: String, roomId: String, eventId: String) {
    CollapsibleRow(title = title) {
        val beeperSdk = koinInject<BeeperSdk>()
        var errorMessage: String? by remember { mutableStateOf(null) }
        var eventSource: String? by remember { mutableStateOf(null) }
        LaunchedEffect(roomId, eventId) {
            // Pretty printing with a two-space indent; this instance is used only to reformat the
            // fetched text.
            val json = Json {
                prettyPrint = true
                prettyPrintIndent = "  "
            }
            try {
                // A missing event makes the !! throw, and the outer catch turns that into
                // errorMessage, so the row shows the error instead of spinning forever.
                var source = beeperSdk.getEventSource(roomId, eventId)!!
                // Falls back to the raw source when it can't be pretty printed
                try {
                    // Decoding as JsonObject means only text whose top level is an object can be
                    // reformatted; anything else throws here.
                    source = json.encodeToString(json.decodeFromString<JsonObject>(source))
                } catch (e: Throwable) {
                    errorMessage = e.message ?: e.toString()
                }
                eventSource = source
            } catch (e: Throwable) {
                errorMessage = e.message ?: e.toString()
            }
        }
        // An error takes precedence over the source, and the result is null while neither is set,
        // which CollapsibleRow shows as a spinner.
        errorMessage ?: eventSource
    }
}

/**
 * The first tap expands the row and later taps copy the shown text; expanded is never set back to
 * false, so the row stays open for as long as it stays in composition.
 */
@Composable
fun CollapsibleRow(
    title: String,
    content: @Composable () -> String?
) {
    val clipboardManager = LocalClipboardManager.current
    var expanded by remember { mutableStateOf(false) }
    // The placeholder is non-null, so a collapsed row shows text rather than the spinner.
    val value = if (expanded) content() else "Click to view"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                if (!expanded) {
                    expanded = true
                } else if (value != null) {
                    clipboardManager.setText(AnnotatedString(value))
                }
            }
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall.emphasized()
        )
        if (value == null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        } else {
            Text(
                text = value,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Keying by tag gives each attachment its own view model, so a uri of "a" uses the key
 * "dev_info_a". The composable calls inside buildString are allowed because that lambda is inline.
 */
@Composable
private fun buildDevInfoText(uri: String, thumbnail: String): String {
    val tag = "dev_info_$uri"
    val viewModel = koinViewModel<AttachmentViewModel>(key = tag) { parametersOf(uri, thumbnail) }
    val builder = buildString {
        append("URI: ${uri}")
        append("\nMediaState: ${viewModel.getDownloadProgressFlow().collectAsState().value}")
        append("\nThumbnail: ${thumbnail}")
        append("\nThumbnailState: ${viewModel.getLoadingStateFlow().collectAsState().value}")
        val messageSearchDao = koinInject<MessageSearchDao>()
        // The flow starts at null, so the Labels line is missing until the DAO emits an entity,
        // and stays missing if it never does.
        val searchEntity = messageSearchDao.observeVisualMedia(uri).collectAsState(null).value
        if (searchEntity != null) {
            append("\nLabels: ${searchEntity.labels}")
        }
    }
    return builder
}

/** The message's media file (image, video, voice, audio or file), if it has one. */
private val DevInfo.attachmentUri: String?
    get() = message.imageContent?.path ?: message.videoContent?.path ?: message.voiceContent?.path
        ?: message.audioContent?.path ?: message.fileContent?.path

/** The thumbnail of the message's image or video; empty when it has none. */
private val DevInfo.thumbnailUri: String
    get() = (message.imageContent?.thumbnail ?: message.videoContent?.thumbnail)?.path ?: ""

/** The event as the SDK holds it, as JSON text; null when the SDK doesn't have it. */
internal suspend fun BeeperSdk.getEventSource(roomId: String, eventId: String): String? =
    fetchEvent(roomId, eventId)?.let { Json.encodeToString(IPCEvent.serializer(), it) }
