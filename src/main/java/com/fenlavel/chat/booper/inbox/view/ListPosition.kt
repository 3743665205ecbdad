/*
 * Holds a list index and offset as an immutable value compared by both fields.
 */
package com.fenlavel.chat.booper.inbox.view

data class ListPosition(
    val index: Int,
    val offset: Int,
)
