package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.PreferenceScope

/**
 * Callback bound to the inbox view model. [kind] 0 passes the text to the search query,
 * any other kind reads the given preference in the global scope.
 */
class InboxActionHandler(
    @JvmField val viewModel: InboxViewModel,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects a String argument; anything else throws ClassCastException before
                // the query is updated.
                val query = p1 as String
                viewModel.updateSearchQuery(query)
                return Unit
            }
            else -> {
                val key = p1 as BeeperPreference<Any?>
                // Only this branch returns a value. Kind 0 always returns Unit.
                return viewModel.dataStore.getPref(key, PreferenceScope.GlobalScope)
            }
        }
    }
}
