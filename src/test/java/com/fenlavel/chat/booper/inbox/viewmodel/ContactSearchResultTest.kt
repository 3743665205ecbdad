package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.ContactSearchQuery
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox.model.UIContactIdentifier
import contacts.ContactDetail
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start-new-chat contact search: name tokens matched from their start, identifiers split. */
@RunWith(RobolectricTestRunner::class)
class ContactSearchResultTest {
    private fun contact(name: String, vararg ids: UIContactIdentifier) =
        NewUiContact(1, "key", name, persistentListOf(*ids), null, persistentListOf(), false, false)

    private fun matches(name: String, query: String): Boolean {
        val regex = Regex(Regex.escape(query), RegexOption.IGNORE_CASE)
        return SortableContactSearchResult(contact(name), regex, ContactSearchQuery(query, regex, null, null)).hasMatch()
    }

    @Test
    fun aNameMatchesWhenOneOfItsWordsStartsWithTheQuery() {
        assertTrue(matches("Ann Smith", "smi"))
        assertTrue(matches("Ann 'Bo' Smith", "bo"))
        assertFalse(matches("Joann", "ann"))
        assertFalse(matches("Ann 'Bo", "bo"))
    }

    @Test
    fun identifiersSplitIntoEmailsAndLabelledPhoneNumbers() {
        val c = contact(
            "Ann",
            UIContactIdentifier("mailto:ann@example.com", null, null),
            UIContactIdentifier("tel:+15550100", "(555) 0100", "mobile"),
            UIContactIdentifier("tel:+15550199", null, null),
        )
        assertEquals(listOf("ann@example.com"), c.emailAddresses)
        assertEquals(listOf(ContactDetail("mobile", "(555) 0100"), ContactDetail(null, "+15550199")), c.phoneNumbers)
        assertEquals("1/key", c.compositeKey)
    }
}
