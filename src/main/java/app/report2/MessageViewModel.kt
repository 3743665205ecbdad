/*
 * ViewModel that takes a MessageRepository without storing it and exposes the RoomDao2 as
 * roomStore.
 */
package app.report2

import androidx.lifecycle.ViewModel
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.messages.MessageRepository

class MessageViewModel(
    repository: MessageRepository,
    val roomStore: RoomDao2,
) : ViewModel()
