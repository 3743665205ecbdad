package com.fenlavel.inbox4.ui

/**
 * The inbox top bar's modes: the space header, chat selection, pinned chats editing.
 */
enum class TopBarMode { Regular, Selection, PinEditing }
