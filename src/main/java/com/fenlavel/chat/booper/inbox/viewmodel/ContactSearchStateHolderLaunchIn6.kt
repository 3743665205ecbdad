/*
 * Loads one page from the holder's contact data source, passing both integers unchanged.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

private suspend fun ContactSearchStateHolder.launchIn6(
    query: Int, form: Int
) = contactDataSource.value
    .loadPage(query, form)
