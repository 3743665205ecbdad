package com.fenlavel.chat.booper.snc.model

import kotlinx.collections.immutable.ImmutableList

/**
 * One entry of the start-new-chat list, in the order the list and its previews build it: a phone
 * contact (id, name, avatar, initials, mail address, its phone numbers and other names), pinned
 * and placeholder flags, when it was last active; the filter also matches its nicknames. An entry
 * for an existing chat is a group (isGroup, its room id as id) or carries the network it is on
 * (networkInfo, networkId: the network picked for it) and the network's user.
 */
data class Contact(
    val id: String,
    val name: String,
    val avatarUrl: String?,
    val initials: String?,
    val email: String?,
    val identifiers: ImmutableList<ContactIdentifier>,
    val aliases: ImmutableList<String>?,
    val pinned: Boolean = false,
    val isPlaceholder: Boolean = false,
    val lastActiveAt: Long? = null,
    val lastActiveMillis: Long = 0,
    val nicknames: List<String> = emptyList(),
    val userId: String? = null,
    val isGroup: Boolean = false,
    val networkInfo: NetworkInfo? = null,
    val networkId: NetworkInfo? = networkInfo,
)
