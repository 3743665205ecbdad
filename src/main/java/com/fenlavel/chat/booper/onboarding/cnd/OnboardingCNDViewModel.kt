/*
 * Watches bridge account states and reduces each emission to an OnboardingCNDState that the screen
 * observes. Collection starts in init on viewModelScope and is cancelled in onCleared. A usable
 * cloud bridge, or a usable local bridge registered on this device, sends the user to the inbox. A
 * usable local bridge that exists only on other devices sends them to the account list. Otherwise
 * the state reports that no bridge is connected.
 */
package com.fenlavel.chat.booper.onboarding.cnd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.bridge.isLocalProvider
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class OnboardingCNDViewModel() : ViewModel(), KoinComponent {


    private val beeperSdk: BeeperSdk by inject()

    private val bridgeAccountStateRepository : BridgeAccountStateRepository by inject()
    /**
     * Stays Loading until the repository stream emits its first list.
     */
    val state = MutableStateFlow<OnboardingCNDState>(OnboardingCNDState.Loading)
    private val collectionJob: Job?

    
	init{
        Timber.tag("OnboardingCNDVM").d("OnboardingCNDViewModel init")

		val userRoomListsState = bridgeAccountStateRepository.getBridgeAccountStatesStream()

        // A bridge counts as usable when it is running or its remote is connected, connecting or backfilling
        fun isUsable(d: BridgeAccountState): Boolean {
            return d.bridge.state == BridgeStateEvent.RUNNING ||
                    d.state?.state in listOf(
                        RemoteStateEvent.CONNECTED,
                        RemoteStateEvent.CONNECTING,
                        RemoteStateEvent.BACKFILLING,
                    )
        }

		collectionJob = userRoomListsState.onEach {
			// The device id is read again on each emission, so a change is used at the next list
			// update.
			val currentDeviceId = beeperSdk.sessionState.value.deviceId
            val hasCloud = it.any { !it.isLocalProvider() && isUsable(d =it) }
            // A local bridge counts for this device only when its devices map contains the current
            // device id; a null map never matches.
            val hasLocalOnThisDevice = it.any {
                it.isLocalProvider() &&
                        it.devices?.containsKey(currentDeviceId) == true && isUsable(d = it)
            }
            val hasLocal = it.any { it.isLocalProvider() && isUsable(d = it) }
            Timber.tag("OnboardingCNDVM").d("hasCloud: $hasCloud hasLocalOnThisDevice: $hasLocalOnThisDevice hasLocal: $hasLocal")

            // For example, one usable local bridge whose devices lack this id, with no cloud
            // bridge, gives hasLocal true and the other flags false, so the state becomes
            // GoToChatAccountListAutomatically.
            state.value = if (hasCloud || hasLocalOnThisDevice)
				OnboardingCNDState.GoToInboxAutomatically
            else if (hasLocal)
				OnboardingCNDState.GoToChatAccountListAutomatically
            else
				OnboardingCNDState.NoBridgeConnected
        }.launchIn(viewModelScope)
	}

	override fun onCleared() {
		super.onCleared()
		collectionJob?.cancel()
	}

}
