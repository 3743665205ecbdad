/*
 * Draws one inbox row for a room invitation by filling the avatar, title and subtitle slots of
 * InboxItemLayout, with its start and end slots left empty. The avatar slot stacks the room avatar
 * and a favorite badge. The title row holds a prioritized icon, the title and a formatted
 * timestamp. The subtitle row holds the invite text and the reject and accept buttons. Every
 * callback receives the same InboxPreview, long press is turned off, and the only state kept is
 * the remembered timestamp text.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import resources.loadString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.compose.listitems.InboxAvatarSize
import com.fenlavel.compose.listitems.InboxItemLayout
import com.fenlavel.compose.listitems.InboxItemTimestamp
import com.fenlavel.compose.listitems.InboxItemTitle
import com.fenlavel.compose.listitems.InboxTitleStyle
import com.fenlavel.datetime.AppTimeZone
import com.fenlavel.datetime.ChatDate
import app.inbox.InboxPreview
import com.fenlavel.theme.beepertheme.accentColor
import com.google.android.gms.internal.mlkit_common.r_2

internal val inboxInviteItemLambda1: @Composable BoxScope.() -> Unit = {}

/**
 * Empty box content, like the value above.
 */
internal val inboxInviteItemLambda2: @Composable BoxScope.() -> Unit = {}

/**
 * Shows a loaded string in the k typography style, with its color's alpha set to 0.5; the lambda
 * below differs only in string and color.
 */
@Suppress("MagicNumber")
internal val inboxInviteItemLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = loadString(2131886131),
        color = Color.b.copy(alpha = 0.5f),
        style = MaterialTheme.typography.k,
    )
}

@Suppress("MagicNumber")
internal val inboxInviteItemLambda4: @Composable RowScope.() -> Unit = {
    Text(
        text = loadString(2131886107),
        color = Color.e,
        style = MaterialTheme.typography.k,
    )
}

@Composable
fun InboxInviteListItem(
    inboxPreview: InboxPreview,
    uiSettings: InboxSettings,
    onInviteRoomClicked: (InboxPreview) -> Unit,
    onRejectRoomInvitation: (InboxPreview) -> Unit,
    onAcceptRoomInvitation: (InboxPreview) -> Unit,
    date: ChatDate,
    timezone: AppTimeZone?,
    dateFormatter: (Long) -> String,
) {
    // Chat features reach the avatar only when the settings enable them; otherwise the avatar gets
    // null even if the preview carries one.
    val chatFeature = if (uiSettings.showChatFeatures) inboxPreview.chatFeature else null
    InboxItemLayout(
        startContent = {},
        endContent = {},
        avatar = {
            Box(contentAlignment = Alignment.Center) {
                // The avatar id falls back to "chat/" plus the room id when the preview has none,
                // so room id abc gives chat/abc; the inviter avatar below uses the same fallback.
                InboxAvatar(
                    inboxPreview.avatarType,
                    chatFeature,
                    InboxAvatarSize,
                    inboxPreview.avatarId ?: "chat/${inboxPreview.roomId}",
                    {},
                    {},
                )
                // Favorite badge: an 18dp accent-colored circle at the avatar's bottom-end corner,
                // shifted 3dp right and 3dp down so it overhangs the edge.
                if (inboxPreview.isFavorite) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(x = 3.dp, 3.dp)
                            .size(18.dp)
                            .clip(CircleShape)
                            .background(accentColor()),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A 12dp heart inside the 18dp circle leaves a 3dp accent ring on each
                        // side.
                        Icon(
                            imageVector = Icons.Default.Favorite,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                }
            }
        },
        title = {
            Row {
                // Favorites are marked twice, by the avatar badge and by this 16dp icon before the
                // title, followed by a 7dp gap.
                if (inboxPreview.isFavorite) {
                    Icon(
                        painter = painterResource(R.drawable.ic_prioritized),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = r_2.e()),
                    )
                    Spacer(Modifier.width(7.dp))
                }
                // Weight 1 with fill gives the title whatever width the icon and timestamp leave,
                // so the timestamp keeps its size.
                InboxItemTitle(
                    Modifier.weight(1f, fill = true),
                    inboxPreview.title,
                    inboxPreview.titleBadge,
                    InboxTitleStyle.Invite,
                    uiSettings.highlighted,
                )
                // The text is cached per timestamp, date and timezone. dateFormatter is not a key,
                // so passing a new formatter alone does not refresh it.
                val formattedDate = remember(inboxPreview.timestamp, date, timezone) {
                    derivedStateOf { inboxPreview.timestamp?.let { dateFormatter(it) } }
                }.value
                // A null timestamp gives null here, and then neither the gap nor the timestamp is
                // drawn.
                if (formattedDate != null) {
                    Spacer(Modifier.width(7.dp))
                    InboxItemTimestamp(formattedDate, uiSettings.highlighted)
                }
            }
        },
        subtitle = {
            Row(modifier = Modifier.fillMaxWidth()) {
                // A missing inviter name becomes an empty string, which the blank check below
                // treats the same as no name.
                val inviterName = inboxPreview.inviterName ?: ""
                // Only direct chats with a non-blank inviter name get the named form, using the
                // first space-separated word: "Ana Lopez" gives "Ana". Group invites and nameless
                // direct invites both use the plain invite string.
                val inviteText = if (inboxPreview.isDirectChat) {
                    if (inviterName.isNotBlank()) {
                        stringResource(R.string.inbox_invite_from, inviterName.split(' ').first())
                    } else {
                        stringResource(R.string.inbox_invite)
                    }
                } else {
                    stringResource(R.string.inbox_invite)
                }
                val inviterAvatar = inboxPreview.inviterAvatarUrl
                // The placeholder key is appended only when an inviter avatar URL exists. The
                // inlineContent map below is built under the same condition, so the key and its
                // content always appear together.
                val text = buildAnnotatedString {
                    if (inviterAvatar != null) {
                        appendInlineContent("avatar")
                    }
                    append(inviteText)
                }
                // Weight 1 gives the text the width the buttons leave. It wraps to at most two
                // lines, ends with an ellipsis, and is at least 33dp tall.
                Text(
                    text = text,
                    modifier = Modifier
                        .heightIn(min = 33.dp)
                        .weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    inlineContent = if (inviterAvatar == null) emptyMap() else mapOf(
                        "avatar" to InlineTextContent(
                            Placeholder(23.sp, 18.sp, PlaceholderVerticalAlign.Center)
                        ) {
                            // The 23sp by 18sp placeholder fits the 18dp avatar plus this 5dp end
                            // padding when sp and dp are the same size.
                            Box(modifier = Modifier.padding(end = 5.dp)) {
                                // Without an inviter name, the placeholder still reserves its
                                // space but stays empty.
                                if (inboxPreview.inviterName != null) {
                                    InboxAvatar(
                                        AvatarTypes.fromNameAndUrl(inboxPreview.inviterName ?: "", inviterAvatar),
                                        null,
                                        18.dp,
                                        inboxPreview.avatarId ?: "chat/${inboxPreview.roomId}",
                                        {},
                                        {},
                                    )
                                }
                            }
                        }
                    ),
                )

                // Both buttons are 30dp tall, at most 128dp wide and use 8dp inner padding; reject
                // comes first, on a grey background.
                Button(
                    onClick = { onRejectRoomInvitation(inboxPreview) },
                    modifier = Modifier
                        .height(30.dp)
                        .widthIn(max = 128.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFCCCCCC)),
                    contentPadding = PaddingValues(8.dp),
                ) {
                    Text(text = stringResource(R.string.inbox_room_invitation_reject))
                }

                Spacer(Modifier.width(8.dp))

                // Accept differs from reject only in its blue background, its label and its
                // callback.
                Button(
                    onClick = { onAcceptRoomInvitation(inboxPreview) },
                    modifier = Modifier
                        .height(30.dp)
                        .widthIn(max = 128.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF007AFF)),
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(8.dp),
                ) {
                    Text(text = stringResource(R.string.inbox_room_invitation_accept))
                }
            }
        },
        onClick = { onInviteRoomClicked(inboxPreview) },
        onLongClick = null,
    )
}
