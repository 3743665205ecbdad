package com.fenlavel.stickers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccountImagePacksViewModel : ViewModel() {
  val state = MutableStateFlow(AccountImagePacksState())

  fun refresh() {
    viewModelScope.launch {
      state.update { it.copy(isLoading = true) }
      // This replaces the whole state, including the isLoading flag set just above.
      state.value = loadState()
    }
  }
}
