package stickerpacks

import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.stickers.ImagePackImportTarget

/**
 * The bridge import target of a sticker message that carries the bridged pack's URL and network
 * (fi.mau.bridged_sticker), in the bridged room it was sent in; null where the bridge can't import
 * packs or the message, room or its account leaves a part of the target unknown.
 */
fun MessageEntity.toStickerPack(room: BeeperRoomEntity, bridgeSupportsImportedPreview: Boolean): ImagePackImportTarget? {
    if (!bridgeSupportsImportedPreview) return null
    val info = bridgedStickerInfo ?: return null
    val packUrl = info.packUrl ?: return null
    val network = info.network ?: return null
    val bridgeName = room.bridgeName ?: return null
    val accountId = room.accountId ?: return null
    return ImagePackImportTarget(
        bridgeName = bridgeName,
        accountId = accountId,
        contextRoomId = roomId,
        sourceRoomId = null,
        packUrl = packUrl,
        network = network,
        usage = null,
    )
}
