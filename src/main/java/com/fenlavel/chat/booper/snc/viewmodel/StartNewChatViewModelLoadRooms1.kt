/*
 * Loads existing rooms by delegating directly to loadExistingRooms with nothing added.
 */
package com.fenlavel.chat.booper.snc.viewmodel

internal suspend fun StartNewChatViewModel.loadRooms() = loadExistingRooms()
