package app.util3

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.stickers.ImagePackImportTarget

// AppUtils' sticker pack import target helper, moved unchanged and kept out of the build
// (excluded.txt): nothing calls it, and it reads a sticker pack source on the message entity and
// alias and name fields on the room entity that the data layer's entities do not carry.
fun MessageEntity.toImagePackImportTarget(
  room: BeeperRoomEntity?,
  canImport: Boolean,
): ImagePackImportTarget? {
  val source = stickerPack ?: return null
  val stateKey = source.stateKey?.takeUnless { it.isBlank() } ?: return null
  val packRoomId = source.roomId?.takeUnless { it.isBlank() } ?: return null
  if (!isSticker() || !canImport || room == null) {
    return null
  }
  val roomName = room.name?.takeUnless { it.isBlank() } ?: return null
  // altAlias is used only when canonicalAlias is null. A blank canonicalAlias returns null without
  // trying altAlias.
  val alias = (room.canonicalAlias ?: room.altAlias)?.takeUnless { it.isBlank() } ?: return null
  // Import is offered only from the room that owns the pack.
  if (room.roomId != packRoomId) {
    return null
  }
  return ImagePackImportTarget(
    roomName,
    alias,
    room.id,
    null,
    stateKey,
    packRoomId,
    ImagePackUsage.Sticker,
  )
}
