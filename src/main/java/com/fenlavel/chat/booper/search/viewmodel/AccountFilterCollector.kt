/*
 * Maps each search view state to an account filter, with an implicitly selected bridge account
 * taking precedence over the selected account filter.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class AccountFilterCollector(private val collector: FlowCollector<AccountFilter?>) :
    FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        collector.emit(value.implicitlySelectedBridgeAccount ?: value.selectedAccountFilter)
    }
}
