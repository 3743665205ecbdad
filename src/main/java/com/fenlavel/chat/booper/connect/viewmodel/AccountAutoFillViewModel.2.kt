/*
 * Exposes the user's own mobile number, formatted for display, taken from address-book contacts
 * that match the user's own email addresses. A cached whoami flow is switched to a DAO query for
 * those "mailto:" ids. The matched contacts are flattened into their identifiers, and the first
 * usable "tel:" identifier is normalized and then formatted. Construction also refreshes the
 * contacts database in the background when READ_CONTACTS is granted.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenlavel.chat.booper.contacts.ContactProvider
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.extensions.IdentifierUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import qs.Logger2

import contactlookup.AddressBookContactIdentifierEntity
import contactlookup.AddressBookDao

import org.koin.core.component.KoinComponent
import sr.inject

import java.util.Locale

class AccountAutoFillViewModel : ViewModel(), KoinComponent {
    private val context: Application by inject()

    private val whoAmIProvider: WhoAmIProvider by inject()
    private val contactProvider: ContactProvider by inject()

    internal val addressBookContactDao: AddressBookDao by inject()

    private val telephonyManager: TelephonyManager = context.getSystemService(TelephonyManager::class.java)

    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * flatMapLatest drops the previous DAO query whenever whoami changes, so only the latest
     * identity's ids are observed; a null whoami queries with an empty id list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val ownAddressBookContacts = whoAmIProvider.cachedWhoAmI.flatMapLatest { whoami ->
        val selfIds = whoami?.let {
            // Each non-null whoami yields two ids: the user email and the customer lead email,
            // each prefixed with "mailto:".
            listOf(it.userInfo.email, it.userInfo.customerLead?.email)
                .map { email -> "mailto:$email" }
        } ?: emptyList()

        Logger2.tag("AccountAutoFill")
        Logger2.d("Checking for ${selfIds.size} mails")
        addressBookContactDao.observeByIds(selfIds).onEach { list ->
            Logger2.tag("AccountAutoFill")
            Logger2.d("Found ${list.size} self contacts")
        }
    }

    /**
     * Identifiers of all matched contacts are merged into one list in contact order, and that
     * order decides which phone number findMobilePhoneNumber picks.
     */
    private val ownIdentifiers = ownAddressBookContacts.map { list ->
        list.flatMap { it.identifiers }.also {
            Logger2.tag("AccountAutoFill")
            Logger2.d("Found ${it.size} self identifiers")
        }
    }

    /**
     * Emits null when no identifier qualifies; otherwise it emits the normalized number formatted
     * for the default locale's country.
     */
    val ownMobilePhoneNumber = ownIdentifiers.map { list ->
        findMobilePhoneNumber(list).let { number ->
            // Format for display using the default locale's country
            if (number != null) PhoneNumberUtils.formatNumber(number, Locale.getDefault().country) else null
        }.also {
            Logger2.tag("AccountAutoFill")
            Logger2.d("Found self mobile phone number: ${it != null}")
        }
    }

    init {
        // Without the permission no refresh is started, and the flows work only against rows the
        // DAO already holds.
        val contactsPermission = context.checkSelfPermission(Manifest.permission.READ_CONTACTS)
        if (contactsPermission == PackageManager.PERMISSION_GRANTED) {
            Logger2.tag("AccountAutoFill")
            Logger2.d("Init, having contacts permission")

            // Launched in viewModelScope, so the refresh is cancelled when the view model is
            // cleared.
            viewModelScope.launch {
                contactProvider.updateContactsDatabase2(notify = false)
            }
        } else {
            Logger2.tag("AccountAutoFill")
            Logger2.w("Init without having contacts permission")
        }
    }

    // Returns the first "tel:" identifier that is a possible mobile number, normalized
    private suspend fun findMobilePhoneNumber(
        identifiers: List<AddressBookContactIdentifierEntity>,
    ): String? {
        // The first identifier that passes both the mobile check and normalization is returned,
        // and later ones are not examined.
        identifiers.forEach {
            if (!it.identifier.startsWith("tel:")) return@forEach

            try {
                val phoneNumber = it.identifier.removePrefix("tel:")

                // The network country ISO is passed as the region both here and to normalization.
                val phoneNumberProto = phoneNumberUtil.u(phoneNumber, telephonyManager.networkCountryIso)
                val result = phoneNumberUtil.isPossibleNumberForTypeWithReason(
                    phoneNumberProto,
                    PhoneNumberUtil.PhoneNumberType.MOBILE
                )
                // IS_POSSIBLE_LOCAL_ONLY is accepted too, so numbers that are dialable only
                // locally still qualify.
                if (result == PhoneNumberUtil.ValidationResult.IS_POSSIBLE || result == PhoneNumberUtil.ValidationResult.IS_POSSIBLE_LOCAL_ONLY) {
                    val normalized = IdentifierUtils.normalizePhoneNumber(phoneNumber, telephonyManager.networkCountryIso)
                    // A null normalization does not end the search; the loop moves on to the next
                    // "tel:" identifier.
                    if (normalized != null) return normalized
                }
            } catch (t: Throwable) {
                // ignore
            }
        }
        // Reached for an empty list or when no identifier qualifies.
        return null
    }
}
