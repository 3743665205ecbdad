/*
 * Turns the available spaces and the stored space order into a StateFlow naming the inbox space to
 * open. The decoded order drops overflow spaces and sorts the rest, and the first remaining space
 * becomes current, while fallback is always the builtin inbox space. The flow starts eagerly in
 * the caller's scope and holds the builtin inbox as both values until both sources have emitted.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InboxPrefs
import com.fenlavel.datastore.prefs.decode
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

public class DefaultInboxSpaceUseCase : KoinComponent {
    private val dataStore: BooperDataStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val availableSpacesUseCase: AvailableInboxSpacesUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Combines the available spaces ([AvailableInboxSpacesUseCase]) with the stored
     * space order into the space the inbox should show.
     */
    operator fun invoke(scope: CoroutineScope): StateFlow<DefaultInboxSpaceState> {
        // Each invoke builds a new available-spaces flow for the given scope.
        val availableSpaces = availableSpacesUseCase(scope)
        val spacesOrderPref = InboxPrefs.inboxV4SpacesOrder
        val spacesOrder = dataStore.observe(spacesOrderPref, PreferenceScope.GlobalScope)
            .map { spacesOrderPref.decode(it) }
        return combine(
            availableSpaces,
            spacesOrder,
        ) { spaces, order ->
            val ordered = filterAndOrderSpaces(spaces, order)
            // If the list is empty, or every space is in the overflow set, current falls back to
            // the builtin inbox space.
            DefaultInboxSpaceState(
                current = ordered.firstOrNull() ?: InboxSpace.BuiltinSpace.BuiltinInboxSpace,
                fallback = InboxSpace.BuiltinSpace.BuiltinInboxSpace,
            )
        }
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                DefaultInboxSpaceState(
                    current = InboxSpace.BuiltinSpace.BuiltinInboxSpace,
                    fallback = InboxSpace.BuiltinSpace.BuiltinInboxSpace,
                ),
            )
    }
}
