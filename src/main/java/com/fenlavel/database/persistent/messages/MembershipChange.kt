package com.fenlavel.database.persistent.messages

/** A membership message's content (the membership_type column). */
data class MembershipChange(val type: MembershipChangeType)
