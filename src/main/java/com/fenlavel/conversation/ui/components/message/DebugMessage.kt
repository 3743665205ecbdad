/*
 * Renders one stored message as a debug bubble, from a pair of the message and its parts list.
 * Colors come from the outgoing flag, and the body is a deleted notice, an encrypted notice, or
 * text built from the content type. A tap sends text messages to the edit callback and shows a
 * toast for other types. A long press copies the message's string form to the clipboard, then
 * calls the reply callback. Under the body it shows each part's text in a horizontal row and, when
 * set, a send status label.
 */
package com.fenlavel.conversation.ui.components.message

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessagePart
import kotlin.Pair

/**
 * The OptIn covers combinedClickable. message.first is the stored message and message.second its
 * parts, of which only the text is shown.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Message(message: Pair<Message, List<MessagePart>>, onEditClicked: (Message) -> Unit, onReplyClicked: (Message) -> Unit) {
	val context = LocalContext.current

	// Outgoing bubbles get blue with black text and incoming ones grey with white text, so both
	// colors switch together on isOutgoing.
	val backgroundType = if (message.first.isOutgoing) BackgroundType.Outgoing(Color(0xFF007AFF)) else BackgroundType.Incoming(Color(0xFF465561))
	val messageForegroundColor = if (message.first.isOutgoing) Color.Black else Color.White
	// On long press, toString() of the message is copied with an empty label before onReplyClicked
	// runs. If no clipboard service is found, the copy is skipped but the reply callback still
	// runs.
	Box(
		Modifier
			.fillMaxWidth()
			.combinedClickable(
				onLongClick = {
					ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("", message.first.toString()))
					onReplyClicked(message.first)
				},
				onClick = {
					when (message.first.contentType) {
						// Only TEXT is editable, so NOTICE, which shows the same body, still gets
						// the toast.
						MessageContentType.TEXT -> onEditClicked(message.first)
						else -> Toast.makeText(context, "Only text messages can be edited", Toast.LENGTH_SHORT).show()
					}
				},
			)
	) {
		// The first argument is the negated outgoing flag, so it is true for incoming messages.
		MessageBubble(
			!message.first.isOutgoing,
			ClusterType.Single,
			backgroundType,
			Modifier.padding(16.dp)
		) {
			Box(
				Modifier
					.heightIn(min = 128.dp)
					.padding(16.dp)
			) {
				// Deleted is checked before encrypted, and both skip the body, reply line, parts
				// and status.
				if (message.first.isDeleted) {
					Row() {
						Icon(imageVector = Icons.Rounded.Delete, contentDescription = null, tint = messageForegroundColor)
						Text(text = "Message deleted", color = messageForegroundColor)
					}
				} else if (message.first.isEncrypted) {
					Text("Encrypted message", color = messageForegroundColor)
				} else {
					val textBody = when (message.first.contentType) {
						// A missing text body shows as an empty string.
						MessageContentType.NOTICE, MessageContentType.TEXT -> message.first.text?.body ?: ""
						// A null media object inside a template prints as null, so a null image
						// gives "Image: null" followed by an empty caption line.
						MessageContentType.IMAGE -> "Image: ${message.first.image?.url}\n${message.first.image?.caption ?: ""}"
						MessageContentType.VIDEO -> "Video: ${message.first.video?.url}\n${message.first.video?.caption ?: ""}"
						MessageContentType.VOICE -> "Voice: ${message.first.voice?.url}"
						MessageContentType.AUDIO -> "Audio: ${message.first.audio?.url}"
						MessageContentType.FILE -> "File: ${message.first.file?.url}\n${message.first.file?.fileName ?: ""}"
						MessageContentType.STICKER -> "Sticker: ${message.first.image?.url}\n${message.first.image?.caption ?: ""}"
						// Shows the description when set, else the uri; if both are missing, the
						// text reads "Location: null".
						MessageContentType.LOCATION -> "Location: ${message.first.location?.description ?: message.first.location?.uri}"
						MessageContentType.STATE -> "StateChange: ${message.first.stateChange?.eventType}"
						// Membership without change data shows an empty string, as do content
						// types not listed here.
						MessageContentType.MEMBERSHIP -> when (message.first.membership?.changeType) {
							MembershipChangeType.JOINED -> "Membership change: ${message.first.sender} joined the room"
							MembershipChangeType.LEFT -> "Membership change: ${message.first.sender} left the room"
							MembershipChangeType.INVITED -> "Membership change: ${message.first.sender} was invited"
							null -> ""
						}
						else -> ""
					}
					Column(modifier = Modifier.padding(16.dp)) {
						if (message.first.inReplyTo != null) {
							Row() {
								Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null, tint = messageForegroundColor)
								Text(text = "In reply to: ${message.first.inReplyTo}", color = messageForegroundColor)
							}
						}
						Text(text = textBody, color = messageForegroundColor, modifier = Modifier.testTag("message_item"))
						if (message.first.isEdited) {
							Text(text = "(edited)", color = messageForegroundColor)
						}
						// One lazy item is added per part, in list order, with default text color.
						LazyRow {
							message.second.forEach {
								item {
									Text(it.text)
								}
							}
						}
						// Send status codes: 0 success, 1 pending, 2 retriable failure, 3 permanent failure, 4 fully read
						if (message.first.sendStatus != null) {
							// A null status, or any value outside 0 to 4, adds no status line.
							when (message.first.sendStatus?.status) {
								0 -> Text("MSS: Success", color = messageForegroundColor)
								1 -> Text("MSS: Pending", color = messageForegroundColor)
								2 -> Text("MSS: Fail retriable", color = messageForegroundColor)
								3 -> Text("MSS: Fail permanent", color = messageForegroundColor)
								4 -> Text("MSS: Fully read", color = messageForegroundColor)
							}
						}
					}
				}
			}
		}
	}
}
