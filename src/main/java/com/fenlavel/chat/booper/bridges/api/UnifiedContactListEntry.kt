/*
 * Bridge-neutral contact record returned by parseContactListResult; internalUserId, identifiers,
 * bridge and fullName must be given, and foundOnNetwork defaults to true.
 */
package com.fenlavel.chat.booper.bridges.api

data class UnifiedContactListEntry(
    val internalUserId: String,
    val identifiers: List<String>,
    val bridge: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String?,
    val username: String? = null,
    val avatarUri: String? = null,
    val foundOnNetwork: Boolean = true,
)
