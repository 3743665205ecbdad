/*
 * Bundles one room with two nullable members, the own sender and the other sender.
 */
package app.chats

import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

data class OtherAccountForChatInfo(
    val room: BeeperRoomEntity,
    val mySender: MemberEntity?,
    val otherSender: MemberEntity?)
