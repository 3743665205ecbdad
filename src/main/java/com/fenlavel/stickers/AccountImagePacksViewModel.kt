/*
 * Reports whether a bridge supports image pack import, checking once at creation and again on each
 * refresh. refresh marks the state as loading on an IO coroutine, then replaces it with the result
 * of loadState. loadState asks the repository for the bridge's provisioning capabilities.
 */
package com.fenlavel.stickers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2

class AccountImagePacksViewModel(
  private val bridgeName: String,
  private val networkRepository: NetworkCapabilitiesRepository,
) : ViewModel() {
  private val mutableState = MutableStateFlow(AccountImagePacksState())
  internal val state: StateFlow<AccountImagePacksState> = mutableState.asStateFlow()

  init {
    refresh()
  }

  fun refresh() {
    viewModelScope.launch(Dispatchers.IO) {
      mutableState.update { it.copy(isLoading = true) }
      mutableState.value = loadState()
    }
  }

  private suspend fun loadState(): AccountImagePacksState {
    val currentBridgeName = bridgeName
    // A failed lookup, a null result or a missing flag all count as unsupported.
    val supportsImagePackImport = networkRepository.getProvisioningCapabilities(currentBridgeName)
      .getOrNull()
      ?.imagePackImport == true
    if (!supportsImagePackImport) {
      Logger2.tag("AccountImagePacksVM")
      Logger2.log("$currentBridgeName does not support image pack import")
      // Builds fresh state and drops any other fields, while the supported path below copies the
      // current state.
      return AccountImagePacksState(
        supportsImagePackImport = false,
        isLoading = false,
      )
    }
    return mutableState.value.copy(
      supportsImagePackImport = true,
      isLoading = false,
    )
  }
}
