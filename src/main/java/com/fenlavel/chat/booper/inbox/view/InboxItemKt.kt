/*
 * Renders an inbox row for a remote user. It resolves the user's bridge spec and display
 * identifier once and passes them into the slot lambdas of InboxItem. It also formats a contact
 * label from a bridge name and an optional title.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.bridge.protocols.BridgeSpec
import com.fenlavel.chat.booper.inbox.viewmodel.NavigationEntry
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.listitems.InboxCategory
import com.fenlavel.chat.booper.inbox.view.InboxItem
import com.fenlavel.extensions.toBridgeSpec
import com.fenlavel.inbox.model.RemoteUser
import com.fenlavel.theme.IconSizes

@Composable
fun UserInboxItem(
  user: RemoteUser,
  inboxCategory: InboxCategory,
  settings: InboxUISettings,
  onSelect: (RemoteUser) -> Unit,
) {
  val bridge = user.protocol.toBridgeSpec()
  // Falls back from identifier to mxId, then to the first listed identifier, and ends with an
  // empty string when none exist.
  val identifier =
    user.identifier.ifEmpty { user.mxId ?: user.identifiers.firstOrNull() ?: "" }

  // tel: and mailto: URIs mark phone or email contacts for InboxItemContent.
  val isContactIdentifier = identifier.startsWith("tel:") || identifier.startsWith("mailto:")

  InboxItem(
    backGroundColor = MaterialTheme.colorScheme.surface,
    UserInboxItemSlots.primary,
    UserInboxItemSlots.secondary,
    { InboxContentRenderer(user, bridge) },
    { InboxItemLayoutLambda(user, identifier, settings, inboxCategory) },
    {
      InboxItemContent(
        user = user,
        bridge = bridge,
        isContactIdentifier = isContactIdentifier,
        category = inboxCategory,
        identifier = identifier,
      )
    },
    onClick = { onSelect(user) },
    null,
    IconSizes.Avatar,
    neverDataRestricted = true,
    neverAnimated = true,
  )
}

@Composable
fun formatContactName(
  contact: NavigationEntry,
  bridge: BridgeSpec,
): String {
  val backend = bridge.displayName.uppercase()
  val name = if (contact.hasTitle) contact.title.uppercase() else null
  // Example: displayName "mail" with title "work" gives "MAIL (WORK)"; without a title the result
  // is just "MAIL".
  return if (name == null) backend else "$backend ($name)"
}
