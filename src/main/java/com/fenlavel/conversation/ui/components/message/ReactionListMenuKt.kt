/*
 * Shows who reacted to a message as rows in a context menu, and opening a row's contact info when
 * it is tapped. For each reaction, ReactionListMenu looks up the sender's contact-state holder
 * once, collects its state, and uses it to draw the avatar and name. The reaction key is drawn at
 * the end of the row. ReactionTimestamp turns the reaction's epoch-millisecond timestamp into two
 * caption texts: a relative time and a clock time. Its formatter comes from Koin, except in
 * previews, where it is built directly.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.Reaction
import com.fenlavel.emoji.isEmojiOnly
import com.fenlavel.ui.ContextMenu
import com.google.android.gms.internal.mlkit_vision_barcode.currentLocale
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.appColors
import kotlinx.coroutines.appTypography
import org.koin.compose.koinInject
import textstyle.contentDirection
import textstyle.emphasized
import timber.log.Timber
import timeformat.toRelativeTimeTextString
import timeformat.toTimeTextString

/**
 * Takes a lookup that may return null for a sender. In that case the row still renders, using a
 * loading contact state. Taps pass only the sender id to openContactInfo.
 */
@Composable
fun ReactionListMenu(
    reactions: ImmutableList<Reaction>,
    getContactStateHolder: (String) -> ContactsStateHolder?,
    openContactInfo: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val reactionFont =
        with(LocalDensity.current) {
            // Converting 22.dp to sp divides by the font scale, so the emoji glyphs stay about
            // 22dp tall whatever text size the user has chosen.
            MaterialTheme.typography.titleLarge.copy(fontSize = 22.dp.toSp())
        }
    BoxWithConstraints {
        // Caps the reaction key at half the width left after the row's 24dp side paddings, but
        // never below 24dp. For example, 360dp gives (360 − 48) / 2 = 156dp, while 80dp gives
        // 16dp, which is raised to 24dp.
        val maxReactionWidth = max(24.dp, (maxWidth - 48.dp) / 2)
        ContextMenu(modifier) {
            reactions.forEach { reaction ->
                val holder =
                    remember(reaction.senderId) {
                        Timber.tag("ReactionListMenu")
                            .d("SenderDbg: remembering reaction sender for " + reaction.senderId)
                        // Keyed only on senderId, so a new getContactStateHolder lambda is not
                        // called again for a sender that is already remembered at this position.
                        getContactStateHolder(reaction.senderId)
                    }
                val contact =
                    if (holder == null) {
                        Timber.tag("ReactionListMenu")
                            .e("Got no reaction contact stateholder, passing dummy getContactStateHolder in production?")
                        // The loading state still carries the sender id, so the avatar and name
                        // fallback have something to show.
                        ContactState.Loading(reaction.senderId)
                    } else {
                        // Collecting the holder's state makes the row recompose whenever that
                        // contact changes, for example when a loading state becomes a known
                        // contact.
                        holder.state.collectAsState().value
                    }
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable { openContactInfo(reaction.senderId) }
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                ) {
                    MessageAvatar(
                        contact,
                        Modifier.size(24.dp).align(Alignment.CenterVertically),
                        24.dp,
                    )
                    Column(
                        modifier =
                            Modifier
                                .align(Alignment.CenterVertically)
                                .weight(1f)
                                .padding(horizontal = 8.dp),
                    ) {
                        // Falls back to the sender id when no usable contact name is known.
                        val knownContact = contact as? ContactState.Contact
                        var name = reaction.senderId
                        if (knownContact == null) {
                            Timber.tag("ReactionListMenu").w(
                                "Reaction " + reaction.roomId + "/" + reaction.eventId +
                                    " found no contact for " + reaction.senderId,
                            )
                        } else {
                            name = knownContact.displayName
                            // A name made only of whitespace counts as blank here, so a display
                            // name of "  " also falls back to the sender id.
                            if (name.isBlank()) {
                                Timber.tag("ReactionListMenu").w(
                                    "Reaction " + reaction.roomId + "/" + reaction.eventId +
                                        " found blank contact name for " + reaction.senderId,
                                )
                                name = reaction.senderId
                            }
                        }
                        Text(
                            text = name,
                            color = appColors().textPrimary,
                            style = appTypography().body,
                        )
                        // Sits under the name in the same weighted column, so the timestamp shares
                        // the space left beside the avatar and the reaction key.
                        ReactionTimestamp(reaction.timestamp)
                    }
                    // A blank key is only logged. It is still rendered below, as empty text.
                    if (reaction.key.isBlank()) {
                        Timber.tag("ReactionListMenu").w(
                            "Rendering blank reaction \"" + reaction.key + "\" for " +
                                reaction.roomId + "/" + reaction.eventId,
                        )
                    }
                    // Emoji-only reactions use the larger reaction font.
                    val reactionStyle =
                        if (isEmojiOnly(reaction.key, 14, null)) reactionFont else appTypography().body
                    // With one line, ellipsis and the width cap, a long text reaction is cut off
                    // instead of pushing the name column narrower.
                    Text(
                        text = reaction.key,
                        modifier =
                            Modifier
                                .align(Alignment.CenterVertically)
                                .widthIn(max = maxReactionWidth),
                        color = appColors().textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = reactionStyle,
                    )
                }
            }
        }
    }
}

/**
 * Lays out the relative time in emphasized style, then the clock time 4dp after it, both in the
 * secondary text color.
 */
@Composable
fun ReactionTimestamp(
    timestamp: Long,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Previews have no Koin graph, so the formatter is built directly there.
        val timeFormatter =
            if (LocalInspectionMode.current) {
                val context = LocalContext.current
                val locale = currentLocale()
                TimeFormatter(locale, context)
            } else {
                koinInject<TimeFormatter>()
            }
        val time =
            remember(timestamp) {
                // Uses the device's default zone. The conversion is cached per timestamp, so it is
                // not redone if that zone changes while the row stays composed.
                LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
            }
        val context = LocalContext.current
        Text(
            text = remember(time) { toRelativeTimeTextString(context, timeFormatter, time, false, true) },
            color = appColors().textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypography().caption.emphasized().contentDirection(),
        )
        Text(
            text = remember(time) { toTimeTextString(context, timeFormatter, time) },
            modifier = Modifier.padding(start = 4.dp),
            color = appColors().textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypography().caption.contentDirection(),
        )
    }
}

/**
 * Shows an empty reaction list with a lookup that always returns null, so only the empty menu and
 * theme are previewed.
 */
@Preview
@Composable
private fun ReactionListMenuPreview() {
    BooperTheme {
        ReactionListMenu(
            reactions = persistentListOf(),
            getContactStateHolder = { null },
            openContactInfo = {},
        )
    }
}
