/*
 * Assembles full contact details by running the basic-info, phone and email fetches concurrently,
 * then joining their rows by contact id. The basic-info list drives the result: there is one
 * ContactDetails per entry, in the same order, and phone or email rows whose ids are absent there
 * are dropped. If any fetch throws, coroutineScope cancels the others and rethrows.
 */
package com.fenlavel.chat.booper.contacts

import logging.Logger
import model.ContactDetails
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ContactProvider.fetchAllContacts(): List<ContactDetails> =
    coroutineScope {
        val result = mutableListOf<ContactDetails>()
        Logger.debug("fetchAllContacts start")
        val basicInfoDeferred =
            async {
                fetchAllContactBasicInfo()
            }
        val phoneNumbersDeferred =
            async {
                fetchAllPhoneInfo()
            }
        val emailsDeferred =
            async {
                fetchAllEmailInfo()
            }
        val basicInfo = basicInfoDeferred.await()
        val phoneInfo = phoneNumbersDeferred.await()
        val emailInfo = emailsDeferred.await()
        Logger.debug("fetchAllContacts data fetched")
        val allContactDetails =
            basicInfo.map { basicInfo ->
                val phoneNos = phoneInfo.filter { it.contactId == basicInfo.contactId && it.phoneNos != null }
                val emails = emailInfo.filter { it.contactId == basicInfo.contactId }
                ContactDetails(
                    contactId = basicInfo.contactId,
                    displayName = basicInfo.displayName,
                    lookupKey = basicInfo.lookupKey,
                    phoneNos = phoneNos.map { it.phoneNos!! },
                    phoneNosE164 = phoneNos.map { it.e164Format },
                    emails = emails.mapNotNull { it.email },
                )
            }
        result.addAll(allContactDetails)
        Logger.debug("fetchAllContacts data merged")
        return@coroutineScope result
    }
