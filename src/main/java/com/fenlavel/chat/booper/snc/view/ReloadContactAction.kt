/*
 * Returns a click handler that logs whether the contact can be looked up through the connected
 * bridge, then reloads that contact's networks.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.inbox.viewmodel.BridgeContactState
import com.fenlavel.inbox.model.Contact
import logging.Log

/**
 * Lookup is possible if the bridge allows phone lookup and the contact has a phone number, or mail
 * lookup and an email; logging happens before the reload.
 */
@Composable
private fun ReloadContactAction(
  connectedBridgeContactState: BridgeContactState,
  contact: Contact,
  reloadNetworksForContact: (Contact) -> Unit
) = {
  Log.tag("ContactSearchState")
  val logMessage = "Manually trigger reload for contact ${contact.id}, " +
    "contact can be looked up: " +
    ((connectedBridgeContactState.canLookupByPhone && contact.phoneNumbers.isNotEmpty()) ||
      (connectedBridgeContactState.canLookupByMail && contact.emails.isNotEmpty())) +
    "bridges canLookupByPhone=${connectedBridgeContactState.canLookupByPhone}, " +
    "canLookupByMail=${connectedBridgeContactState.canLookupByMail}"

  Log.info(logMessage)
  reloadNetworksForContact(contact)
}
