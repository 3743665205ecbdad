/*
 * Returns a row click handler that attaches the tapped network to the contact and sends it to
 * rowToggled in multi-select mode, or to rowSelected otherwise.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.snc.model.ContactUpdate
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.NetworkInfo

@Composable
private fun ToggleOrSelectRowAction(
  allowMultiSelect: Boolean,
  contact: Contact,
  network: NetworkInfo,
  rowSelected: (Contact) -> Unit,
  rowToggled: (Contact) -> Unit
) = {
  if (allowMultiSelect) {
    // Both branches pass a copy whose selectedNetwork is set, and the contact passed in is not
    // changed.
    rowToggled(contact.copy(selectedNetwork = ContactUpdate.SelectedNetwork(network)))
  } else {
    rowSelected(contact.copy(selectedNetwork = ContactUpdate.SelectedNetwork(network)))
  }
}
