package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.ui.Modifier

/**
 * A search bar's scroll behaviour as its callers see it (EnterAlwaysSearchBarScrollBehavior is
 * one): the modifier that moves the bar with the list, and a wait until the bar has been measured.
 * The top bar (ActionButton) applies the modifier under the name `resolved`; the inbox waits on
 * awaitReady before it turns header scrolling on.
 */
interface ModifierProvider {
    suspend fun awaitReady()

    fun searchBarScrollBehavior(): Modifier

    val resolved: Modifier
        get() = searchBarScrollBehavior()
}

/** The name EnterAlwaysSearchBarScrollBehavior implements it under. */
typealias ScrollBehavior = ModifierProvider

/** The name the top bar (ComponentsKt.ActionButton) takes it under. */
typealias ModifierFallback = ModifierProvider
