/*
 * Emits arrays of contact search results for a query. Each contact matched by findContactMatches
 * is kept current through its own observed identifier flow. The per-contact flows are combined, so
 * a fresh array follows any single contact's update once every flow has emitted.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.ContactSearchResult
import com.fenlavel.inbox.model.findContactMatches
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ContactSearchStateHolderLaunchInFlatMapLatest1(
    private val holder: ContactSearchStateHolder,
    private val inventedContactFlowPhoneNumber: PhoneNumber?,
) {

    suspend fun invoke(collector: FlowCollector<Array<ContactSearchResult>>, query: String?) {
        // A null or empty query skips matching and emits one empty array.
        val resultFlow: Flow<Array<ContactSearchResult>> = if (query == null || query.length == 0) {
            flowOf(emptyArray())
        } else {
            val telephonyManager = holder.telephonyManager
            // telephonyManager may be null, and then a null country code is passed along with it.
            val matches = findContactMatches(query, telephonyManager, telephonyManager?.networkCountryIso)
            // One flow per matching contact, combined into a single array of results
            val flows: List<Flow<ContactSearchResult>> = matches.map { (identifier, contact) ->
                val identifierFlow = holder.contactIdentifierStore.observeByIdentifiers(arrayOf(identifier))
                ContactSearchStateHolderLaunchInLambda5Lambda2InlinedMap1(
                    identifierFlow,
                    holder,
                    contact,
                    inventedContactFlowPhoneNumber,
                )
            }
            // No matches are handled apart, because combine over no flows emits nothing. This way
            // an empty array is still emitted.
            if (flows.isEmpty()) flowOf(emptyArray<ContactSearchResult>()) else combine(flows) { it }
        }
        // Forwards every array from the chosen flow to the collector until that flow completes.
        collector.emitAll(resultFlow)
    }
}
