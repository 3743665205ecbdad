package com.fenlavel.chat.booper.shared

import com.fenlavel.conversation.model.RoomCache
import kotlinx.coroutines.runBlocking

/**
 * What a new conversation view model reads while it is created: its preload lookups go through the
 * room cache, which the application starts loading in the background. initialize() loads it if it
 * isn't loaded yet (a no-op once it is).
 */
internal class CvvmDependencies(private val roomCache: RoomCache) {
    fun initialize() = runBlocking { roomCache.initialize() }
}
