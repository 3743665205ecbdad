/*
 * Collects reusable composable lambdas for the inbox screen as singleton vals, so each is
 * allocated once and shared. They cover a list spacer, an empty slot, the search header and two
 * FAB variants. Each call passes constant arguments and no-op callbacks, so these lambdas render
 * fixed states rather than live data.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.g
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.inbox.viewmodel.InboxFabState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.ScrollThreshold
import kotlinx.coroutines.G_2
import resources.StringResources

object InboxSingletons {
    /**
     * Declared with LazyItemScope as its receiver, so it can only be invoked as the content of a
     * lazy list item.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = { G_2.g(Modifier.g(ScrollThreshold)) }

    /**
     * Draws nothing and fits any slot that requires a composable argument.
     */
    val emptyLambda: @Composable () -> Unit = {}

    /**
     * Fixes the mode to InboxMode.Search and replaces every callback with a no-op.
     */
    val searchHeaderLambda: @Composable () -> Unit = {
        InboxSearchHeader({}, InboxMode.Search, {}, {}, {}, {})
    }

    /**
     * The remember call keeps the same state holder across recompositions of this lambda. Its
     * initial value, Default here and Alternate in fabAltLambda, is the only difference between
     * the two FAB lambdas.
     */
    val fabLambda: @Composable () -> Unit = { InboxFab(remember { mutableStateOf<InboxFabState>(InboxFabState.Default) }, StringResources.fabModifier(Modifier), {}) }

    val fabAltLambda: @Composable () -> Unit = { InboxFab(remember { mutableStateOf<InboxFabState>(InboxFabState.Alternate) }, StringResources.fabModifier(Modifier), {}) }
}
