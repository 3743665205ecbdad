package com.fenlavel.chat.booper.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.fenlavel.chat.booper.settings.addKeyword as saveAddedKeyword
import com.fenlavel.chat.booper.settings.removeKeyword as saveRemovedKeyword

/**
 * The notification keywords screen's state: the keywords kept in the data store, loaded when the
 * view model starts; adding and removing one writes the new set back (AddKeyword, RemoveKeyword).
 */
class NotificationKeywordsViewModel(val dataStore: BooperDataStore) : ViewModel() {
    data class KeywordsState(val keywords: List<String> = emptyList())

    internal val _keywordsState = MutableStateFlow(KeywordsState())
    val keywords: StateFlow<KeywordsState> = _keywordsState.asStateFlow()

    init {
        viewModelScope.launch { loadKeywords() }
    }

    fun addKeyword(keyword: String) {
        viewModelScope.launch { saveAddedKeyword(keyword) }
    }

    fun removeKeyword(keyword: String) {
        viewModelScope.launch { saveRemovedKeyword(keyword) }
    }
}
