/*
 * Mirrors the device address book into the Room database and answers single-contact name and
 * avatar lookups from the contacts provider. updateContactsDatabase drives the sync: it calls
 * loadContacts, which calls fetchAllContacts to read raw rows and then cleans and filters them
 * into ContactModel values. Each model becomes one contact entity plus tel: and mailto: identifier
 * entities, written in chunks through insertContacts. Every row written in one run carries that
 * run's start time, which is also handed to the DAO's trailing calls and returned to the caller.
 * An AtomicBoolean keeps two syncs from overlapping, and the single-contact lookups share
 * resolveAvatarUri to pick a photo URI.
 */
package com.fenlavel.chat.booper.contacts

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Telephony
import android.telephony.TelephonyManager
import androidx.room.withTransaction
import com.fenlavel.database.persistent.BeeperRoomDatabase
import contactlookup.AddressBookContactEntity
import contactlookup.AddressBookContactIdentifierEntity
import contactlookup.AddressBookDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.datastore.getPrefValue
import com.fenlavel.extensions.normalizePhoneNumber
import com.fenlavel.extensions.queryFirst
import formatting.formatDuration
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import logging.LogFactory
import pa.f
import phones.PhoneNumber
import recipients.RawContact
import recipients.RecipientContact

/**
 * Reads contacts from the Android contacts provider and mirrors them into [BeeperRoomDatabase].
 */
class ContactProvider(
    internal val context: Context,
    private val database: BeeperRoomDatabase,
    private val contactsDao: AddressBookDao,
    private val dataStore: BooperDataStore,
) {
    /**
     * Content resolver shared by every provider query and by the avatar probes in
     * resolveAvatarUri.
     */
    private val cr = context.contentResolver

    /**
     * Set while updateContactsDatabase runs; a second caller that finds it true returns null at
     * once instead of waiting.
     */
    private val updating = AtomicBoolean(false)

    /**
     * Empties both address book tables, contacts first and identifiers second; it is not guarded
     * by the updating flag.
     */
    suspend fun clearContactsDatabase() {
        contactsDao.clearContacts()
        contactsDao.clearIdentifiers()
    }

    /**
     * Builds a RecipientContact from the contact's structured-name data row, selected by contact
     * id and the StructuredName MIME type; cursor columns 1 to 4 feed given, middle, family and
     * display name, and the avatar comes from resolveAvatarUri, which may be null.
     */
    @SuppressLint("Recycle")
    fun getRecipientInfo(contactId: Long): RecipientContact? {
        return cr.queryFirst(
            ContactsContract.Data.CONTENT_URI,
            "contact_id = $contactId AND " +
                ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'",
            arrayOf(
                ContactsContract.Data._ID,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
            ),
        ) { cursor ->
            RecipientContact(
                contactId = contactId,
                givenName = cursor.getString(1),
                middleName = cursor.getString(2),
                familyName = cursor.getString(3),
                displayName = cursor.getString(4),
                avatarUri = resolveAvatarUri(
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                ),
            )
        }
    }

    /**
     * Runs the same structured-name query and mapping as getRecipientInfo; avatarUri is the URI
     * chosen by resolveAvatarUri for the contact.
     */
    @SuppressLint("Recycle")
    fun getRecipientInfoWithInlinedAvatar(contactId: Long): RecipientContact? {
        return cr.queryFirst(
            ContactsContract.Data.CONTENT_URI,
            "contact_id = $contactId AND " +
                ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'",
            arrayOf(
                ContactsContract.Data._ID,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
            ),
        ) { cursor ->
            RecipientContact(
                contactId = contactId,
                givenName = cursor.getString(1),
                middleName = cursor.getString(2),
                familyName = cursor.getString(3),
                displayName = cursor.getString(4),
                avatarUri = resolveAvatarUri(
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                ),
            )
        }
    }

    /**
     * Reads every contact's id, lookup key and primary display name, then runs one phone query and
     * one email query per contact, so a book of N contacts costs 2N + 1 queries. A null cursor
     * from any query just leaves that list empty.
     */
    @SuppressLint("Recycle")
    private suspend fun fetchAllContacts(): List<RawContact> = coroutineScope {
        val contacts = mutableListOf<RawContact>()
        cr.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.LOOKUP_KEY,
                ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ),
            null,
            null,
            null,
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactId = cursor.getLong(0)
                // phoneNumbers and phoneTypes stay index-aligned: a type is added only together
                // with its number, so loadContacts can pair them by position.
                val phoneNumbers = mutableListOf<String>()
                val phoneTypes = mutableListOf<String>()
                cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                    ),
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null,
                )?.use { phones ->
                    while (phones.moveToNext()) {
                        val number = phones.getString(0)
                        if (number != null) {
                            phoneNumbers += number
                            // A null type is stored as an empty string so the type list never
                            // skips an index.
                            phoneTypes += phones.getString(1).orEmpty()
                        }
                    }
                }
                val emails = mutableListOf<String>()
                cr.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS),
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId,
                    null,
                    null,
                )?.use { mails ->
                    while (mails.moveToNext()) {
                        val address = mails.getString(0)
                        if (address != null) {
                            emails += address
                        }
                    }
                }
                // Arguments go in positionally: id, lookup key from column 1, primary display name
                // from column 2 (may be null), then the three lists.
                contacts += RawContact(
                    contactId,
                    cursor.getString(1),
                    cursor.getString(2),
                    phoneNumbers,
                    phoneTypes,
                    emails,
                )
            }
        }
        contacts
    }

    /**
     * Returns an empty list without querying when READ_CONTACTS is not granted. Otherwise each raw
     * contact becomes a ContactModel or is dropped, and the result is sorted by name only when the
     * SORT_CONTACTS preference is on.
     */
    @SuppressLint("Recycle")
    suspend fun loadContacts(): List<ContactModel> {
        if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            LogFactory.tag("ContactProvider")
            LogFactory.w("ContactProvider missing contacts permission")
            return emptyList()
        }

        val contacts = fetchAllContacts()
        LogFactory.tag("ContactProvider")
        LogFactory.d("ContactProvider fetched ${contacts.size} contact IDs")
        return contacts
            .map { contact ->
                val contactId = contact.contactId
                // phone numbers sharing their last 7 digits count as one
                val phoneNumbers =
                    contact.phoneNumbers.mapIndexed { i, phone ->
                        PhoneNumber(type = contact.phoneTypes.getOrNull(i), number = phone)
                    }.let { phones ->
                        if (phones.size != 1) {
                            // Only spaces and dashes are stripped before taking the last 7
                            // characters, and the first entry of each group wins: "+1
                            // 555-123-4567" and "5551234567" both reduce to "1234567", so only the
                            // first is kept with its type. Numbers shorter than 7 characters
                            // compare whole.
                            phones.distinctBy { it.number.replace(" ", "").replace("-", "").takeLast(7) }
                        } else {
                            phones
                        }
                    }
                val emails = contact.emails
                // Fallback order for the name: first remaining phone number, then first email,
                // then "#" plus the id, such as "#42"; it is used only when the provider gives no
                // display name.
                val primaryHandle =
                    phoneNumbers.firstOrNull()?.number ?: emails.firstOrNull() ?: "#$contactId"
                val name = contact.displayName ?: primaryHandle
                val contactUri =
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
                // The avatar here is always the contact's photo directory URI, built without
                // checking that a photo exists, unlike resolveAvatarUri.
                val photoUri =
                    Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)

                if (phoneNumbers.isEmpty() && emails.isEmpty()) {
                    // drop contacts without phone numbers or emails
                    null
                } else {
                    ContactModel(
                        contact.contactId,
                        contact.lookupKey,
                        name = name,
                        avatarUri = photoUri.toString(),
                        phones = phoneNumbers.f(),
                        emails = emails.f(),
                    )
                }
            }.mapNotNull { contact ->
                contact
            }
            .run {
                // sortedBy uses plain String ordering, which is case-sensitive and stable: "Zoe"
                // sorts before "bob", and equal names keep provider order.
                val sort = getPrefValue(BooperPrefKeys.SORT_CONTACTS, dataStore)
                if (sort) {
                    sortedBy { it.name }
                } else {
                    this
                }
            }
    }

    /**
     * Writes one chunk inside a single Room transaction, so the contact rows, identifier rows and
     * the countByIds result for this chunk's lookup keys all come from the same transaction; the
     * count and the transaction time are only logged.
     */
    private suspend fun insertContacts(
        contacts: List<AddressBookContactEntity>,
        identifiers: List<AddressBookContactIdentifierEntity>,
        timeStarted: Long,
        chunkIndex: Int,
        totalContacts: Int,
    ) {
        val contactTuples = contacts.map { it.lookupKey }
        val timeStartedDb = System.currentTimeMillis()
        val count = database.withTransaction {
            contactsDao.insertContacts(contacts)
            contactsDao.insertIdentifiers(identifiers)
            contactsDao.countByIds(timeStarted, contactTuples)
        }
        val timeEndedDb = System.currentTimeMillis()
        LogFactory.tag("ContactProvider")
        // The progress figure contacts.size + chunkIndex * 400 relies on every earlier chunk
        // holding exactly 400 contacts, which matches the flush size in updateContactsDatabase:
        // chunk index 2 with 200 contacts logs 1000 of 1000.
        LogFactory.d(
            "Invalidated $count identifiers for contact ${contacts.size} contacts, " +
                "chunk ${chunkIndex + 1}, ${contacts.size + chunkIndex * 400}/$totalContacts, transaction took ${timeEndedDb - timeStartedDb} ms",
        )
    }

    /**
     * Looks up all contacts in the Android contacts database and updates the data in [BeeperRoomDatabase].
     *
     * Unless [force] is set, the refresh is skipped when the previous lookup is at most 30 minutes old. Returns the timestamp
     * of the update ([System.currentTimeMillis]), the timestamp of the previous lookup when skipped, or null if invoked
     * during an ongoing update.
     */
    @SuppressLint("Recycle")
    suspend fun updateContactsDatabase(force: Boolean): Long? {
        // getAndSet claims the flag atomically; only the caller that saw false proceeds, and the
        // finally block clears it on every exit path, including the early return for a recent
        // lookup and any exception.
        if (updating.getAndSet(true)) {
            LogFactory.tag("ContactProvider")
            LogFactory.w("Ignoring call to updateContactsDatabase(), already ongoing operation")
            return null
        }

        try {
            // Captured before the age check, this one value stamps every entity in the run, is
            // passed to the DAO's trailing calls, and is the return value.
            val timeStarted = System.currentTimeMillis()
            if (!force) {
                val previousContactLookup = contactsDao.getMaxTimestamp()
                if (previousContactLookup != null) {
                    val currentTime = timeStarted
                    val diff = currentTime - previousContactLookup
                    val diffStr = formatDuration(diff, "%02dm %02ds", Locale.US)
                    // This is 1,800,000 ms, and a lookup exactly 30 minutes old still counts as
                    // recent. A negative diff, where the stored lookup is later than now, does
                    // not count as recent and the refresh runs.
                    val maxAgeMs = 1_000 * 60 * 30/*minutes*/
                    // With a stored lookup at 1,000,000 and now at 1,600,000, diff is 600,000 ms,
                    // inside the window, so the previous timestamp is returned and nothing is read
                    // from the provider.
                    if (diff >= 0 && diff <= maxAgeMs) {
                        LogFactory.tag("ContactProvider")
                        LogFactory.d("Previous contact lookup is recent enough ($diffStr ago), skip refresh")
                        return previousContactLookup
                    } else {
                        LogFactory.tag("ContactProvider")
                        LogFactory.d("Previous contact lookup was $diffStr ago")
                    }
                } else {
                    // With no stored timestamp the refresh always runs.
                    LogFactory.tag("ContactProvider")
                    LogFactory.w("No previous lookup found")
                }
            }
            LogFactory.tag("ContactProvider")
            LogFactory.d("Start refreshing addressbook contacts")
            val contacts = mutableListOf<AddressBookContactEntity>()
            val identifiers = mutableListOf<AddressBookContactIdentifierEntity>()

            var chunkIndex = 0

            // networkCountryIso is read from this manager for every phone number; if
            // getSystemService returns null, the country passed to normalizePhoneNumber is null.
            val telephonyManager = context.getSystemService(TelephonyManager::class.java)
            val all = loadContacts()
            all.forEach { c ->
                val contact = AddressBookContactEntity(
                    c.contactId,
                    c.lookupKey,
                    c.name,
                    c.avatarUri,
                    timeStarted,
                )
                val identifiersForContact = c.phones.map {
                    val countryIso = telephonyManager?.networkCountryIso
                    // Phones are stored as "tel:" plus the normalized number, with the raw text
                    // kept as the pretty-printed form and the phone type as label.
                    val normalizedIdentifier = "tel:${normalizePhoneNumber(it.number, countryIso)}"
                    AddressBookContactIdentifierEntity(
                        lookupTs = timeStarted,
                        contactLookupKey = c.lookupKey,
                        identifier = normalizedIdentifier,
                        identifierPrettyPrint = it.number,
                        label = it.type,
                    )
                } + c.emails.map {
                    // Emails are not normalized: "mailto:" is prefixed to the address as given, so
                    // addresses differing only in case give distinct identifiers.
                    val normalizedIdentifier = "mailto:$it"
                    AddressBookContactIdentifierEntity(
                        lookupTs = timeStarted,
                        contactLookupKey = c.lookupKey,
                        identifier = normalizedIdentifier,
                        identifierPrettyPrint = it,
                        label = null,
                    )
                }

                // sanity check for duplicate identifiers
                val duplicates =
                    identifiersForContact.distinctBy { it.identifier }
                // Duplicates are only logged; all identifiers, repeats included, are still queued
                // for insertion.
                if (duplicates.size != identifiersForContact.size) {
                    LogFactory.tag("ContactProvider")
                    LogFactory.w(
                        "Found duplicate identifiers for contact ${c.contactId} (${c.lookupKey}), unique identifiers ${duplicates.size}/${identifiersForContact.size}",
                    )
                }
                contacts.add(contact)
                identifiers += identifiersForContact

                // Flushes every 400 contacts together with their identifiers; the lists are
                // cleared only after insertContacts returns, and chunkIndex advances for the
                // progress log. For 1,000 contacts this writes 400 and 400, leaving 200 for the
                // final flush below.
                if (contacts.count() >= 400) {
                    insertContacts(
                        contacts,
                        identifiers,
                        timeStarted,
                        chunkIndex,
                        all.count(),
                    )
                    contacts.clear()
                    identifiers.clear()
                    chunkIndex++
                }
            }

            // Writes the remainder below 400; skipped when the contact count was zero or an exact
            // multiple of 400.
            if (contacts.isNotEmpty()) {
                insertContacts(contacts, identifiers, timeStarted, chunkIndex, all.count())
            }
            // Runs only after every chunk is written, passing the same timeStarted that stamped
            // this run's rows; the returned counts are logged as invalidated.
            val countOfIdentifiers = contactsDao.deleteIdentifiersExcept(timeStarted)
            val countOfContacts = contactsDao.deleteContactsExcept(timeStarted)

            val timeEnded = System.currentTimeMillis()
            LogFactory.tag("ContactProvider")
            LogFactory.d(
                "Finished refreshing addressbook contacts after ${timeEnded - timeStarted} ms, invalidated: $countOfContacts contacts, $countOfIdentifiers identifiers",
            )
            return timeStarted
        } finally {
            updating.set(false)
        }
    }

    /**
     * Prefers the full-size display photo, proven by opening a read descriptor, and falls back to
     * the photo directory, proven by a cursor with at least one row for the PHOTO column; returns
     * null when neither check passes.
     */
    private fun resolveAvatarUri(contactUri: Uri): Uri? {
        fun Uri.exists(): Boolean {
            return try {
                // Any exception while opening the descriptor counts as no photo, and an opened
                // descriptor is closed right away since only its existence matters.
                val descriptor = cr.openAssetFileDescriptor(this, "r")
                if (descriptor != null) {
                    descriptor.close()
                    true
                } else {
                    false
                }
            } catch (t: Exception) {
                false
            }
        }

        fun Uri.hasPhoto(): Boolean {
            return try {
                val cursor = cr.query(
                    this, arrayOf(ContactsContract.CommonDataKinds.Photo.PHOTO),
                    null, null, null,
                )
                // A null cursor or an empty one means no photo.
                val found = cursor?.moveToFirst() ?: false
                cursor?.close()
                found
            } catch (t: Exception) {
                false
            }
        }

        val displayPhotoUri =
            Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO)
        var photoUri = displayPhotoUri.takeIf { it.exists() }
        LogFactory.v("Check avatar uri $displayPhotoUri -> ${if (photoUri != null) "exists" else "exists not"}")
        if (photoUri == null) {
            val thumbnailUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
            photoUri = thumbnailUri.takeIf { it.hasPhoto() }
            LogFactory.v("Check avatar uri $thumbnailUri -> ${if (photoUri != null) "exists" else "exists not"}")
        }
        return photoUri
    }

    companion object {
        val DEFAULT_ID = 0

        /**
         * Conversation list URI with the query text "?simple=true" appended to its string form.
         */
        val MMS_URI = Uri.parse(Telephony.MmsSms.CONTENT_CONVERSATIONS_URI.toString() + "?simple=true")
        /**
         * Appends the canonical-addresses path to the MmsSms content URI.
         */
        val EXPENSIVE_MMS_URI = Uri.parse(Telephony.MmsSms.CONTENT_URI.toString() + "/canonical-addresses")

        /**
         * Builds a recipient without querying the provider, using the email as both display name
         * and address.
         */
        fun create(email: String) = RecipientContact(
            displayName = email,
            address = email,
        )
    }
}
