/*
 * Backs a contact details screen for one sender in one room. It finds the sender's phone or email
 * in the identifier list, looks up a matching device contact, and builds the intents to create or
 * view that contact. It also opens or creates a direct chat, kicks the member, and exposes whether
 * kicking is allowed. Intents go to the UI through events, and the matched contact key goes
 * through contactInfoState. The kick permission flow and the first contact lookup both start in
 * init, so they run as soon as the view model is built.
 */
package com.fenlavel.conversation.ui.components.details.viewmodel

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.chat.booper.inbox.viewmodel.StartNewChatHelper
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.MemberAction
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.GroupChatManagementPref
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.extensions.IdentifierUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.navigation.ContactAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ContactInfoViewModel(
    val senderId: String,
    val roomId: String,
    identifiers: List<String>,
    private val inboxViewModel: StartNewChatHelper,
) : ViewModel(), KoinComponent {
    private val TAG = "ContactInfoViewModel"
    /**
     * Each repository is resolved from Koin on first use. Init reads roomRepository and dataStore,
     * so those two resolve during construction.
     */
    private val roomRepository by lazy { get<RoomDao2>() }
    private val membersRepository by lazy { get<SenderDao>() }
    private val contactsRepository by lazy { get<BooperContactRepository>() }
    private val beeperSdk by lazy { get<BeeperSdk>() }
    private val roomPermissions by lazy { get<RoomPowerLevelRepository>() }
    private val dataStore by lazy { get<BooperDataStore>() }
    private val eventRepository: RoomFeaturesDao by lazy { get() }

    /**
     * Has no replay or buffer, so an intent emitted while nothing is collecting is not kept for a
     * later collector.
     */
    val events = MutableSharedFlow<ContactAction>()
    /**
     * Holds the lookup key of the matched device contact, or null when none has been found. Only
     * findContact writes it.
     */
    val contactInfo = MutableStateFlow<String?>(null)
    val contactInfoState: StateFlow<String?> = contactInfo

    /**
     * Keeps the first identifier with the "tel:" scheme, prefix included; email likewise keeps the
     * first "mailto:" one.
     */
    val phone: String? = identifiers.find { it.startsWith("tel:") }
    val email: String? = identifiers.find { it.startsWith("mailto:") }

    val canKickMember: StateFlow<Boolean>

    init {
        // Recomputes the feature set from the account suffix whenever the room row changes. It is
        // null until the first value arrives or when the room or its suffix is missing.
        val features =
            roomRepository.observeRoomMembers(roomId).map { beeperRoomEntity ->
                beeperRoomEntity?.accountSuffix?.let { accountSuffix ->
                    eventRepository.getRoomFeatures(accountSuffix)
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )

        // Result is false unless the preference is on, the room exists and has a senderId. Then
        // the power level check must pass and, for a bridged room, the Kick member action must be
        // marked supported. For example, a bridged room whose features are still null yields false
        // even when canUserKick is true.
        canKickMember = combine(
            roomRepository.observeRoomMembers(roomId),
            features,
            dataStore.observePreference(GroupChatManagementPref, PreferenceScope.GlobalScope).stateIn(viewModelScope, SharingStarted.Eagerly, false)
        ) { room, features, dataStore ->
            if (!dataStore || room == null) {
                return@combine false
            }
            val userId = room.senderId ?: return@combine false
            val canKick = roomPermissions.canUserKick(room, userId)
            // Capabilities only restrict bridged rooms; Matrix rooms always allow the action
            val hasPowerLevel = if (room.bridgeName != null) {
                features?.memberActions?.get(MemberAction.Kick)?.let(RoomFeatureSupport::isSupported) ?: false
            } else {
                true
            }

            Logger2.tag(TAG)
            Logger2.debug(
                "canKickMember for $senderId: " +
                        "hasPower=$canKick, " +
                        "capabilityAllows=$hasPowerLevel, " +
                        "isMatrixRoom=${room.bridgeName == null}"
            )

            return@combine canKick && hasPowerLevel
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

        findContact()
    }

    /**
     * The room lookup result supplies the display name. If it returns null, no intent is emitted.
     */
    fun createContact(senderId: String) {
        viewModelScope.launch {
            Logger2.tag(TAG)
            Logger2.debug("Creating contact intent for senderId: $senderId")
            val room = membersRepository.deleteSpaceChild(senderId, roomId)
            if (room != null) {
                val intent = Intent(Intent.ACTION_INSERT)
                intent.type = ContactsContract.RawContacts.CONTENT_TYPE
                val name = room.displayName
                val phoneInfo = phone?.removePrefix("tel:")
                val emailAddress = email?.removePrefix("mailto:")
                // Leaves out the name when it is the same text as the phone or email. It is also
                // left out when IdentifierUtils.normalize gives the same non-null value for the
                // name and the phone, so a number is not saved as its own name.
                val addName = (name != phoneInfo) && (name != emailAddress) && (phoneInfo == null || run {
                    val nameDigits = IdentifierUtils.normalize(name)
                    nameDigits == null || nameDigits != IdentifierUtils.normalize(phoneInfo)
                })
                if (addName) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, room.displayName)
                }
                // Only one identifier is attached, and phone wins over email.
                if (phoneInfo != null) {
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneInfo)
                } else if (emailAddress != null) {
                    intent.putExtra(ContactsContract.Intents.Insert.EMAIL, emailAddress)
                }

                events.emit(ContactAction.LaunchContactIntent(intent))
            }
        }
    }

    /**
     * The phone takes priority over the email. If neither exists, nothing is looked up and
     * contactInfo keeps its current value. A finished lookup with no match sets it back to null.
     */
    fun findContact() {
        viewModelScope.launch {
            if (phone != null || email != null) {
                Logger2.tag(TAG)
                Logger2.debug("Finding contact. Has phone number: ${phone != null}, has email: ${email != null}")
                val value = phone ?: email!!
                val maybe = contactsRepository.findContactByIdentifier(value)
                contactInfo.value = maybe?.lookupKey
            }
        }
    }

    /**
     * The email is used as the phoneNumber argument when no phone exists.
     */
    fun getOrCreateDM(
        bridge: String?,
        onStart: () -> Unit,
        onError: () -> Unit,
        onFinish: () -> Unit,
        onNavigate: (String) -> Unit,
    ) {
        val phoneNumber = phone ?: email
        // Throws on the caller's thread when a bridge is requested but the sender has neither
        // phone nor email. A null bridge is allowed with no identifier.
        require(phoneNumber != null || bridge == null) {
            "No phone number or email found for bridge $bridge"
        }
        // The room read and maybeCreateDM run on the IO dispatcher, so onStart, onError and
        // onFinish are passed through unchanged and are not moved to Main here.
        viewModelScope.launch(Dispatchers.IO) {
            val displayName = roomRepository.getRoomEntity(roomId)?.fallbackName
                inboxViewModel.maybeCreateDM(
                    senderId = senderId,
                    phoneNumber = phoneNumber,
                    bridgeName = bridge,
                    fallbackName = displayName,
                    onStart = onStart,
                    onError = {
                        Logger2.tag(TAG)
                        Logger2.error(it, "Error getting or creating DM")
                        onError()
                    },
                    onFinish = onFinish,
                    onResult = { roomId ->
                        Logger2.tag(TAG)
                        Logger2.debug("Successfully found room for $senderId: $roomId")
                        val entity = roomRepository.deleteRoom(roomId)
                        withContext(Dispatchers.Main) {
                            onNavigate(entity.toString())
                        }
                    }
                )
        }
    }

    /**
     * Sends a kick for this sender only. On success, onSuccess runs on the main thread. When the
     * result carries an exception, the error is logged and onError runs on the main thread.
     */
    fun kickMember(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger2.tag(TAG)
            Logger2.debug("Kicking member from room $roomId")
            val result = beeperSdk.kickMembers(roomId, listOf(senderId))
            if (result.isSuccess) {
                Logger2.tag(TAG)
                Logger2.debug("Successfully sent kick to backend - marking as success in UI")
                // The kick request was sent successfully
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }

            result.exceptionOrNull()?.let { error ->
                Logger2.tag(TAG)
                Logger2.error(error, "Failed to kick member from room $roomId")
                withContext(Dispatchers.Main) {
                    onError(error)
                }
            }
        }
    }

    /**
     * Builds a view intent from the contacts lookup URI plus the key, usually the value held in
     * contactInfoState. It is delivered through events like the create intent.
     */
    fun openContactInfo(contactLookupKey: String) {
        viewModelScope.launch {
            Logger2.tag(TAG)
            Logger2.debug("Opening contact info")
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                    contactLookupKey
                )
            )
            events.emit(ContactAction.LaunchContactIntent(intent))
        }
    }
}
