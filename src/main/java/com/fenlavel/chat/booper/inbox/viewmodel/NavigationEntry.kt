/*
 * Contract for a navigation row: a title and whether it is selected.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

interface NavigationEntry {
    val isSelected: Boolean
    val title: String
}
