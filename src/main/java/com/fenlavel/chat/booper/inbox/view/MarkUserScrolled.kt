/*
 * Sets the shared scroll flag to true; nothing here actually suspends.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState

suspend fun markUserScrolled(hasUserScrolled: MutableState<Boolean>) {
    hasUserScrolled.value = true
}
