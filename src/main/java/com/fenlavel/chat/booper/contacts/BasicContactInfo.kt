package com.fenlavel.chat.booper.contacts

// Basic contact info
data class BasicContactInfo(
    val id: Long,
    val lookupKey: String?,
    val name: String?,
    val lastUpdatedTimestamp: Long?
)
