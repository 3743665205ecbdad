/*
 * A two-argument function object whose endIndex picks the job. Index 0 sets message expiry for the
 * current room. Any other value decorates the text shown for a user.
 */
package com.fenlavel.conversation.ui

import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

final class ConversationContentFunction(
  private final val viewModel: ConversationViewModel,
  private val endIndex: Int,
) : (Any?, Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  @Override
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (this.endIndex) {
      0 -> {
        // A null ttl is passed unchanged to setMessageExpiry.
        val ttl: Long? = p1 as Long?
        val onFinished: (Any) -> Unit = p2 as (Any) -> Unit
        val room: BeeperRoomEntity? = viewModel.roomFlow.value
        // When roomFlow currently holds null, the repository's room ID is used instead.
        val roomId: String = room?.roomId ?: viewModel.chatRepository.roomID
        viewModel.setMessageExpiry(roomId, ttl, onFinished)
        // Returns Unit because invoke must return a value.
        Unit
      }
      else -> {
        val userId: String = p1 as String
        var content: AnnotatedString = p2 as AnnotatedString
        val room: BeeperRoomEntity? = viewModel.roomFlow.value
        // Pad the sender's own content with non-breaking spaces
        if (userId == room?.senderId) {
          val builder: AnnotatedString.Builder = AnnotatedString.Builder()
          builder.append("\u00a0")
          builder.append(content)
          builder.append("\u00a0")
          // The builder keeps content's styles, shifted one character right.
          content = builder.toAnnotatedString()
        }
        content
      }
    }
  }
}
