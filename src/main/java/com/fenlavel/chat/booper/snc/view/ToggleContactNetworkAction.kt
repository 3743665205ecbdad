package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import com.fenlavel.inbox.model.Contact

/**
 * Returns a click handler for a contact network: during group-chat creation it flips that
 * network's selection, otherwise it reports the click.
 */
@Composable
private fun ToggleContactNetworkAction(
  selected: Boolean,
  createGroupChat: Boolean,
  contact: Contact,
  network: Contact.ContactNetwork,
  onContactNetworkClick: (Contact, Contact.ContactNetwork) -> Unit,
  setContactSelected: (Contact, Contact.ContactNetwork, Boolean) -> Unit,
) = {
  if (createGroupChat) {
    // Passes !selected, so each tap inverts the current selection.
    setContactSelected(contact, network, !selected)
  } else {
    onContactNetworkClick(contact, network)
  }
}
