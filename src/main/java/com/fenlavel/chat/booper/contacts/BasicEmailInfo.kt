package com.fenlavel.chat.booper.contacts

// Basic email info
data class BasicEmailInfo(
    val id: Long,
    val email: String?
)
