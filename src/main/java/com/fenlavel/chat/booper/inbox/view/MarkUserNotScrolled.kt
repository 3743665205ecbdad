/*
 * Sets the shared scroll flag to false; nothing here actually suspends.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState

suspend fun markUserNotScrolled(hasUserScrolled: MutableState<Boolean>) {
    hasUserScrolled.value = false
}
