/*
 * Emits a results array to the given collector, suspending until that emit returns.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private suspend fun launchInCombine3(
    collector: FlowCollector<Array<ContactSearchResult>>,
    results: Array<ContactSearchResult>
) = collector.emit(results)
