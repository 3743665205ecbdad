/*
 * Wraps a search view state flow so that collecting it turns every state into its account filter
 * through AccountFilterCollector.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountFilterFlow(private val source: Flow<SearchViewState>) : Flow<AccountFilter?> {
    override suspend fun collect(collector: FlowCollector<AccountFilter?>) {
        source.collect(AccountFilterCollector(collector))
    }
}
