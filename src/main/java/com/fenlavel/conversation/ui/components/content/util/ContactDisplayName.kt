/*
 * Yields the display name for contact lookups, null for all other results.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.contacts.ContactLookupResult

val ContactDisplayName: (ContactLookupResult) -> String? =
  { (it as? ContactLookupResult.Contact)?.displayName }
