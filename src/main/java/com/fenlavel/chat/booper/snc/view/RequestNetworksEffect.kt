/*
 * Requests networks when the contact enters composition, and again whenever the contact changes,
 * because the effect is keyed on it.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.fenlavel.chat.booper.snc.model.Contact

@Composable
private fun RequestNetworksEffect(
  contact: Contact,
  requestNetworks: (Contact) -> Unit
) = LaunchedEffect(contact) {
  requestNetworks(contact)
}
