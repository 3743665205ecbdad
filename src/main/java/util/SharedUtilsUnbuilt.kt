package util

import com.fenlavel.database.persistent.messages.MembershipChangeType

// App member of SharedUtils' companion that nothing in the build or the start calls, kept out of
// the build (excluded.txt): membershipChangeTypeOf maps a stored membership code to its type
// through MembershipChangeType's int value, which the tree's enum doesn't declare (the stored codes
// are in no file). RoomScopedQuery names the same lookup MembershipConverters.membershipChangeTypeOf.
// SharedUtils.kt keeps its other members.
object SharedUtilsUnbuilt {
    @JvmStatic
    public fun membershipChangeTypeOf(value: Int): MembershipChangeType {
        val joined = MembershipChangeType.JOINED
        if (value == joined.value) {
            return joined
        }
        val left = MembershipChangeType.LEFT
        if (value == left.value) {
            return left
        }
        val invited = MembershipChangeType.INVITED
        if (value == invited.value) {
            return invited
        }
        val myUserKicked = MembershipChangeType.MY_USER_KICKED
        if (value == myUserKicked.value) {
            return myUserKicked
        }
        val myUserLeft = MembershipChangeType.MY_USER_LEFT
        if (value == myUserLeft.value) {
            return myUserLeft
        }
        val kicked = MembershipChangeType.KICKED
        if (value == kicked.value) {
            return kicked
        }
        val inviteCancelled = MembershipChangeType.INVITE_CANCELLED
        if (value == inviteCancelled.value) {
            return inviteCancelled
        }
        val inviteDeclined = MembershipChangeType.INVITE_DECLINED
        // A value matching none of the eight types throws IllegalArgumentException.
        if (value != inviteDeclined.value) {
            throw IllegalArgumentException("Unknown MembershipChangeType $value")
        }
        return inviteDeclined
    }
}
