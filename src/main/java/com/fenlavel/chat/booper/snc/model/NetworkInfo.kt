package com.fenlavel.chat.booper.snc.model

/**
 * A chat network found for an identifier: the identifier looked up (a phone number or mail
 * address), the network's user (id and display name), the bridge it runs on, the direct chat that
 * already exists with that user and the contact the identifier came from.
 */
data class NetworkInfo(
    val identifier: String,
    val userId: String?,
    val displayName: String?,
    val bridgeName: String,
    val roomId: String?,
    val contactId: String?,
)
