/*
 * Declares the two merge-chats modes, Create and Edit.
 */
package com.fenlavel.inbox4.viewmodel

enum class MergeChatsMode { Create, Edit }
