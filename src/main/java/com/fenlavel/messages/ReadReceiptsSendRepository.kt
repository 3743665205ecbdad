/*
 * Holds the room id flow and a shared flow of id lists, and after updateReadReceiptsInBackground
 * starts collecting, hands each emitted list to the injected repository's updateReadReceipts on
 * the IO dispatcher.
 */
package com.fenlavel.messages

import androidx.biometric.internal.viewmodel.f_2
import h5.ViewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReadReceiptsSendRepository(val viewModelOwner: f_2, roomIds: StateFlow<List<String>>) : KoinComponent {
    val roomIds: StateFlow<List<String>> = roomIds

    private val messageRepository: MessageRepository by inject()

    /**
     * With no replay, lists emitted before collection starts are lost; the large extra buffer lets
     * emitters proceed while updates run.
     */
    val updates = MutableSharedFlow<List<String>>(replay = 0, extraBufferCapacity = 10000)

    fun updateReadReceiptsInBackground(viewModelScope: ViewModelScope) {
        viewModelScope.launch(Dispatchers.IO) {
            updates.collect { ids -> messageRepository.updateReadReceipts(ids) }
        }
    }
}
