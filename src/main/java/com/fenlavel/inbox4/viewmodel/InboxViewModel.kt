package com.fenlavel.inbox4.viewmodel

/**
 * The inbox toolbar's view model under the name the inbox's lowered screens and slots give it
 * (the one that holds the selected space, the secondary filter and the spaces sheet's lists).
 */
internal typealias InboxViewModel = InboxToolbarViewModel
