/*
 * Turns the first string of each incoming pair into a contact search query, using the network
 * country ISO from the holder's TelephonyManager.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.toContactSearchQuery
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberCollector<T>(val downstream: FlowCollector<Any?>, val holder: ContactSearchStateHolder) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val phoneNumber = (value as Pair<String, *>).component1()
        val tm = holder.telephonyManager
        // The country is read again for every value.
        downstream.emit(phoneNumber.toContactSearchQuery(tm.getNetworkCountryIso()))
    }
}
