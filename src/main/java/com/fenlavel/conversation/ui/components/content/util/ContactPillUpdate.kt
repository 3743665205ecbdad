/*
 * Sets a mention span's pill text from a contact lookup: a found contact shows its display name
 * prefixed with @, while found or missing lookups show their own text unchanged.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.contacts.ContactLookupResult
import logging.AppLog

internal suspend fun MentionSpan.updatePill(lookup: ContactLookupResult) {
  when (lookup) {
    is ContactLookupResult.Contact -> {
      // For a display name Ann, the pill reads @Ann.
      val text = "@${lookup.displayName}"
      AppLog.info("createPillSpan: ChipDrawable.createFromResource update Pill.Contact $text")
      setPillText(text)
    }

    is ContactLookupResult.ContactLookupFound -> {
      AppLog.info("createPillSpan: ChipDrawable.createFromResource update Pill.Contact ${lookup.text}")
      setPillText(lookup.text)
    }

    is ContactLookupResult.ContactLookupMissing -> {
      AppLog.info("createPillSpan: ChipDrawable.createFromResource update Pill.Contact ${lookup.text}")
      setPillText(lookup.text)
    }
  }
}
