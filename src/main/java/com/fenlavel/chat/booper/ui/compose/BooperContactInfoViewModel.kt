/*
 * Backs a contact-details screen for one chat sender. On creation it looks up the sender's first
 * tel: or mailto: identifier in the device contacts to fill contactName. createContact and
 * openContactInfo build Android contacts intents and emit them on events, leaving the screen to
 * launch them; all work runs in viewModelScope.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.conversation.ui.components.details.ContactDetailsViewModel
import com.fenlavel.conversation.ui.components.details.ContactDetailsViewModel.Event
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logging
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BooperContactInfoViewModel(
    senderId: String,
    identifiers: List<String>,
) : ContactDetailsViewModel(), KoinComponent {
    private val logTag = "BooperContactInfoViewModel"
    private val roomsRepository by inject<RoomDao>()
    private val membersRepository by inject<SenderDao>()
    private val contactRepository by inject<BooperContactRepository>()

    /**
     * With no replay, an event emitted while nothing is collecting is lost.
     */
    override val events: MutableSharedFlow<Event> = MutableSharedFlow()
    /**
     * The scheme prefix is kept here and stripped only in createContact, e.g. "tel:+4412" becomes
     * "+4412".
     */
    val phone = identifiers.firstOrNull { it.startsWith("tel:") }
    val email = identifiers.firstOrNull { it.startsWith("mailto:") }

    private val mutableContactName: MutableStateFlow<String?> = MutableStateFlow(null)
    override val contactName: StateFlow<String?> = mutableContactName
    /**
     * Starts false and becomes true once the sender appears in at least one room; Eagerly starts
     * collecting at construction.
     */
    private val isShownInOtherRooms: StateFlow<Boolean> =
        roomsRepository.getRoomsForSender(senderId).map {
            it.isNotEmpty()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Runs once at construction, so contactName fills without the screen asking.
        findContact()
    }

    override fun createContact(
        context: Context,
        senderId: String,
    ) {
        viewModelScope.launch {
            Logging.tag(logTag)
            Logging.log("Creating contact intent for senderId: $senderId")
            val member = membersRepository.getSender(senderId)
            // An unknown sender ends the call with no event emitted.
            if (member == null) return@launch
            val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
                type = ContactsContract.RawContacts.CONTENT_TYPE
                val phoneNumber = phone?.removePrefix("tel:")
                val email = email?.removePrefix("mailto:")
                // Passing the name only when it differs from the bare phone number or email avoids
                // proposing the identifier itself as the contact's name.
                if (member.name != phoneNumber && member.name != email) {
                    putExtra(ContactsContract.Intents.Insert.NAME, member.name)
                }
                when {
                    phoneNumber != null -> putExtra(
                        ContactsContract.Intents.Insert.PHONE,
                        phoneNumber
                    )

                    email != null -> putExtra(
                        ContactsContract.Intents.Insert.EMAIL,
                        email
                    )
                }
            }
            events.emit(Event.StartIntent(intent))
        }
    }

    override fun findContact() {
        viewModelScope.launch {
            if (phone != null || email != null) {
                Logging.tag(logTag)
                Logging.log("Finding contact. Has phone number: ${phone != null}, has email: ${email != null}")
                // The phone number is preferred, and the guard above ensures email is non-null
                // when phone is null.
                val number = phone ?: email!!
                val contact = contactRepository.findContact(number)
                // A failed lookup sets the name back to null.
                mutableContactName.value = contact?.name
            }
        }
    }

    override fun openContactInfo(contactLookupKey: String) {
        viewModelScope.launch {
            Logging.tag(logTag)
            Logging.log("Opening contact info")
            // The lookup key is appended to the contacts lookup URI, which the viewer resolves to
            // that contact.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                    contactLookupKey
                )
            )
            events.emit(Event.StartIntent(intent))
        }
    }
}
