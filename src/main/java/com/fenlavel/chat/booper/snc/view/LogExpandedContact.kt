/*
 * Logs which networks an expanded contact is connected to, once each time it enters composition.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.fenlavel.inbox.model.Contact
import logging.Log

@Composable
private fun LogExpandedContact(
  contact: Contact,
  connectedProtocols: List<Contact.ContactNetwork>
) = LaunchedEffect(Unit) {
  // Joins the labels with the default ", " separator, so an empty list logs nothing after the
  // colon.
  val connectedNetworks = connectedProtocols.joinToString(
    transform = ConnectedNetworkLabel
  )
  Log.tag("ContactSearchState")
  Log.info("Contact ${contact.id} expanded, connected networks: $connectedNetworks")
}
