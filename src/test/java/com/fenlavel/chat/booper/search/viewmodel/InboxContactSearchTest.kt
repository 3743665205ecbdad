package com.fenlavel.chat.booper.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox4.viewmodel.SignedInChat
import contactlookup.AddressBookContactEntity
import contactlookup.AddressBookContactIdentifierEntity
import harness.awaitValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The inbox's start-new-chat search finds people in the address book the app keeps (the contact
 * provider's stored copy, fresh enough not to be read again): a typed start of a word of a
 * contact's name lists that contact, not the others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InboxContactSearchTest {
    private val chat = SignedInChat()
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        chat.close()
    }

    @Test
    fun aTypedNameListsTheMatchingAddressBookContact() {
        val now = System.currentTimeMillis()
        runBlocking {
            chat.database.addressBookDao().insertContacts(listOf(AddressBookContactEntity(1, "k1", "Ann Lee", null, now), AddressBookContactEntity(2, "k2", "Bob Stone", null, now)))
            chat.database.addressBookDao().insertIdentifiers(listOf(
                AddressBookContactIdentifierEntity("k1", "tel:+15550101", "555 0101", null, now),
                AddressBookContactIdentifierEntity("k2", "tel:+15550102", "555 0102", null, now),
            ))
        }
        val search = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InboxAuxiliarySearchViewModel(MutableStateFlow(InboxMode.DirectMode(query = "sto")), {}, {}) as T
        })[InboxAuxiliarySearchViewModel::class.java]

        val found = awaitValue { search.contactFlow.value.searchResults.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Bob Stone"), found?.map { it.contact.displayName })
    }
}
