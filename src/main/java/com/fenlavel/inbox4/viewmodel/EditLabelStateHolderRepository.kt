/*
 * Caches one EditLabelStateHolder per edit id in a concurrent map, so repeated requests for an id
 * share one holder. Each call also starts that holder's initial load on the caller's scope.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

class EditLabelStateHolderRepository {
    val holders: ConcurrentHashMap<String, EditLabelStateHolder> = ConcurrentHashMap()

    fun stateHolder(args: EditLabelArgs, scope: CoroutineScope): EditLabelStateHolder {
        val key = args.editId
        val stateHolder = holders.getOrPut(key) { EditLabelStateHolder(args) }
        // A load is launched on every call, including for a holder that was already cached.
        scope.launch(CoroutineScopes.dispatcher) {
            stateHolder.loadInitialStateIfRequired()
        }
        return stateHolder
    }
}
