/*
 * Builds a flow of the inbox space list for one caller's coroutine scope by merging several
 * reactive sources. Each source is resolved from Koin with that scope as its parameter. Bridge and
 * custom items, request unread state, bridge account pairs, a label map and a matrix-space map
 * each become a flow. While two global preferences are off, the label and matrix-space sources are
 * replaced by an empty map. A final combine passes the latest value of all five flows to
 * SpacesCombineFunction, so a new emission from any source rebuilds the whole list.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.inbox.usecase.HasUnreadMessageRequestsUseCase
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LabelsV2Pref
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.inbox4.viewmodel.InboxSpace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Emits the [InboxSpace] entries available in the inbox, combining the bridge and custom
 * spaces, the requests space and the label / matrix-space data.
 */
public class AvailableInboxSpacesUseCase() : KoinComponent {

    /**
     * Both dependencies are looked up from Koin on first use, not at construction; SYNCHRONIZED
     * makes concurrent first reads share one lookup.
     */
    private val dataStore: BooperDataStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val bridgeAccountStateRepository: BridgeAccountStateRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    public operator fun invoke(scope: CoroutineScope): Flow<List<InboxSpace>> {
        val getBridgeAndSpaceItemsUseCase = get<GetBridgeAndSpaceItemsUseCase> { parametersOf(scope) }

        // The items use case gets its own itemsState together with the flow of all stored local
        // bridge states from the DAO.
        val spacesFlow = getBridgeAndSpaceItemsUseCase(
            getBridgeAndSpaceItemsUseCase.itemsState,
            get<LocalBridgeStateDao>().getAll(),
        )

        val hasUnreadMessageRequestsUseCase = get<HasUnreadMessageRequestsUseCase> { parametersOf(scope) }

        // Whether requests are unread, and how many requests or invites there are.
        val requestState =
            combine(
                hasUnreadMessageRequestsUseCase.hasUnreadState,
                hasUnreadMessageRequestsUseCase.requestOrInviteCandidatesData,
            ) { unreadRequests, requestsData ->
                RequestStateFunction()(unreadRequests, requestsData.requestsOrInvites)
            }

        // Each account state becomes a (bridgeID, accountID) pair in a Set, so two states with the
        // same pair count once.
        val accountStateFlow = bridgeAccountStateRepository.accountStatesFlow
            .map { states -> states.map { it.bridgeID to it.accountID }.toSet() }

        // The three map sources below have the same type and differ only in their qualifier
        // string.
        val roomLabelMapFlow =
            get<BeeperReactiveData<Map<String, InboxSpace>>>(qualifier = named("roomLabels")) { parametersOf(scope) }
                .data

        val labelsMapFlow =
            get<BeeperReactiveData<Map<String, InboxSpace>>>(qualifier = named("velsaVio")) { parametersOf(scope) }
                .data

        val matrixSpacesFlow =
            get<BeeperReactiveData<Map<String, InboxSpace>>>(qualifier = named("matrixSpaces")) { parametersOf(scope) }
                .data

        // Whenever LabelsV2Pref changes, flatMapLatest cancels the running branch and starts the
        // one for the new value.
        val spaceLabelFlow = dataStore.observe(LabelsV2Pref, PreferenceScope.GlobalScope).flatMapLatest { enabled ->
            if (enabled) {
                combine(labelsMapFlow, roomLabelMapFlow) { velsaVio, roomLabels ->
                    velsaVio + roomLabels
                }
            } else {
                // flowOf emits the empty map once, which lets the final combine go ahead with no
                // labels.
                flowOf(emptyMap())
            }
        }

        val nudgesFlow = dataStore.observe(LabsPrefs.enableNudges, PreferenceScope.GlobalScope).flatMapLatest { nudges ->
            if (nudges) {
                // Only the MatrixSpace values of this map reach the list; the final combine drops
                // any other InboxSpace kind.
                matrixSpacesFlow
            } else {
                flowOf(emptyMap())
            }
        }

        // Nothing is emitted until each of the five flows has emitted at least once. The list is
        // the built-in spaces, the networks and bridge spaces, the labels (a room label replacing
        // the space label of the same key) and the matrix spaces.
        return combine(
            requestState,
            spacesFlow,
            accountStateFlow,
            spaceLabelFlow,
            nudgesFlow,
        ) { requests, items, accountKeys, labels, matrixSpaces ->
            SpacesCombineFunction()(
                requests,
                items,
                accountKeys,
                labels.values.toList(),
                matrixSpaces.values.filterIsInstance<InboxSpace.MatrixSpace>(),
            )
        }
    }
}
