package com.fenlavel.chat.booper.contacts

// Basic phone info
data class BasicPhoneInfo(
    val id: Long,
    val phoneNumber: String?,
    val type: String?
)
