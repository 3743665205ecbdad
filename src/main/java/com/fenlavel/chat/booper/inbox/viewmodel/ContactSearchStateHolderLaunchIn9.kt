/*
 * Pairs a loadable search entry with its result array, unchanged, as one value.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.ContactSearchResult
import com.fenlavel.util.Loadable

private fun launchIn9(
    page: Loadable<ContactSearchEntry>, results: Array<ContactSearchResult>
) = page to results
