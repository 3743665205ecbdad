/*
 * Draws one clickable member row (avatar, display name or id, optional date and time, then any
 * trailing content supplied by the caller), and the date-time pair used under the name. The file's
 * JVM class name is set to MessageHeaderKt, so Java code reaches these functions through that
 * class. MemberListContextMenu hands a non-null timestamp to MessageTimestamp. MessageTimestamp
 * turns epoch milliseconds into a local date-time in the system zone and formats it as separate
 * date and time labels. It injects its TimeFormatter through Koin at runtime but builds one
 * directly in inspection mode.
 */
@file:JvmName("MessageHeaderKt")

package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.fenlavel.contacts.ContactState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import logging.Logger2
import org.koin.compose.koinInject
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import app.util3.formatDate
import app.util3.formatTimeLabel
import textstyles.Typography

@Composable
internal fun MemberListContextMenu(
    contactState: ContactState,
    openContactInfo: (String) -> Unit,
    timestamp: Long?,
    content: @Composable RowScope.() -> Unit = {},
) {
    // The contact id serves both as the argument to openContactInfo and as the fallback label.
    val name = contactState.id
    // Because clickable comes before padding, the padded area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { openContactInfo(name) }
            .padding(
                horizontal = 24.dp,
                vertical = 12.dp
            ),
    ) {
        SenderAvatar(
            sender = contactState,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            size = 24f,
        )

        // weight(1f) lets the name column take the leftover width, which pushes content() to the
        // row's end.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(horizontal = 8.dp),
        ) {
            // Any state that is not ContactState.Contact, such as Loading, yields null here.
            val contact = contactState as? ContactState.Contact
            // Falls back to the member id when there is no usable display name
            val senderName = remember(name, contact) {
                // The warnings sit inside remember, so they are logged only when name or contact
                // changes, not on every recomposition.
                if (contact == null) {
                    Logger2.tag("MemberListContextMenu")
                    Logger2.warn("Member list found no contact for $name")
                    name
                } else {
                    val displayName = contact.displayName
                    if (displayName.isBlank()) {
                        Logger2.tag("MemberListContextMenu")
                        Logger2.warn("Member list found blank contact name for $name")
                        name
                    } else {
                        displayName
                    }
                }
            }

            Text(senderName, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurface)
            // With a null timestamp the column shows only the name.
            timestamp?.let {
                MessageTimestamp(it)
            }
        }
        content()
    }
}

@Composable
internal fun MessageTimestamp(
    timestamp: Long,
    modifier: Modifier = Modifier,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // In inspection mode the formatter is built from the current context and the first
        // configured locale instead of being injected.
        val timeFormatter = if (LocalInspectionMode.current) {
            TimeFormatter(LocalContext.current, LocalConfiguration.current.locales[0])
        } else {
            koinInject<TimeFormatter>()
        }

        // This is keyed only on timestamp, so a later change of system zone has no effect until
        // the timestamp changes. For example, 0 gives 1970-01-01T00:00 in UTC but 02:00 in a UTC+2
        // zone.
        val localDateTime = remember(timestamp) {
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(timestamp),
                ZoneId.systemDefault(),
            )
        }

        val context = LocalContext.current
        // Both labels are recomputed only when localDateTime changes.
        val dateText = remember(localDateTime) {
            formatDate(context, timeFormatter, localDateTime, withPreposition = false, compact = true)
        }

        Text(
            dateText,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.timestampStyle(Typography.dateStyle(MaterialTheme.typography.labelSmall))
        )

        val timeText = remember(localDateTime) {
            formatTimeLabel(context, timeFormatter, localDateTime, withPreposition = false)
        }

        // Only the time label gets the caller's modifier, and its 4 dp start padding separates it
        // from the date.
        Text(
            timeText,
            modifier = modifier.padding(start = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.timestampStyle(MaterialTheme.typography.labelSmall)
        )
    }
}
