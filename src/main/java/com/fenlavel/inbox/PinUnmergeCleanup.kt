/*
 * Holds a chat id, an update time and the affected room ids.
 */
package com.fenlavel.inbox

data class PinUnmergeCleanup(
    val chatId: Int,
    val updatedAt: Long,
    val roomIds: List<String>,
)
