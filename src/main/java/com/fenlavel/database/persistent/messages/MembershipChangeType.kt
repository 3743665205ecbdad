package com.fenlavel.database.persistent.messages

/**
 * The membership change a MEMBERSHIP message reports; membership_type stores the constant's name.
 */
enum class MembershipChangeType {
    JOINED,
    KICKED,
    INVITED,
    INVITE_CANCELLED,
    MY_USER_KICKED,
    INVITE_DECLINED,
    LEFT,
    MY_USER_LEFT,
}
