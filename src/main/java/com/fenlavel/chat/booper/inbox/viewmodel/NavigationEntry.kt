package com.fenlavel.chat.booper.inbox.viewmodel

/**
 * Here title is non-null, unlike MatrixSpaceNavigationItem.title.
 */
sealed interface NavigationEntry {
    val isSelected: Boolean
    val title: String
}
