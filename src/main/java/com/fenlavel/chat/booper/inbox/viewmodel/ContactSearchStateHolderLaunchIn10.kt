/*
 * Merges one page of search hits with locally built results, marks each with its selection state,
 * and returns the list with the page's query and timestamp. Built results whose phone already
 * matches a hit are dropped. The call first suspends in awaitDataStore on the holder's preferences
 * repository. The search-hit list is built before the built results are filtered, because the
 * phone check compares against it.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.ContactSearchResult
import com.fenlavel.inbox.model.HighlightedText
import com.fenlavel.inbox.model.matchesContactPhone
import com.fenlavel.perf.awaitDataStore
import com.fenlavel.util.SearchPage
import com.fenlavel.util.TextRange
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.time.Instant
import kotlinx.collections.immutable.persistentListOf

internal class ContactSearchStateHolderLaunchIn10(
    private val holder: ContactSearchStateHolder,
    private val contactSearchPhoneNumber: PhoneNumber?,
) {

    suspend fun invoke(
        pair: Pair<SearchPage<SearchHit>, Array<ContactSearchResult>>,
        selectedIds: Set<String>,
    ): Triple<List<ContactSearchResult>, String, Instant> {
        val (page, inventedResults) = pair
        awaitDataStore(holder.preferencesRepository, "contact-search")
        val pageResults = page.items.map { hit ->
            val result = hit.result
            // Selection is recomputed from selectedIds rather than kept from the hit, so with
            // selectedIds {"a"} the hit "a" comes out selected and every other hit comes out
            // unselected.
            result.copy(isSelected = selectedIds.contains(result.identifier))
        }
        // Invented contacts that already match a search hit are left out
        val unmatchedResults = inventedResults.mapNotNull { result ->
            val networkCountryIso = holder.telephonyManager.networkCountryIso
            if (matchesContactPhone(pageResults, result, networkCountryIso, contactSearchPhoneNumber)) {
                null
            } else {
                val text = result.text
                result.copy(
                    isSelected = selectedIds.contains(result.identifier),
                    highlight = HighlightedText(text, persistentListOf(TextRange(0, text.length - 1))),
                )
            }
        }
        // Unmatched built results come first: one unmatched result plus three hits gives four
        // entries, with the built one at index 0.
        return Triple(unmatchedResults + pageResults, page.query, page.timestamp)
    }
}
