package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.shared.SharedViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Resolves the start destination of the onboarding graph.
 *
 * @param sharedViewModel SharedViewModel - the ViewModel shared across the onboarding destinations.
 */
internal class StartDestinationBlock(private val sharedViewModel: SharedViewModel) : suspend (CoroutineScope) -> String?  {

    /**
     * The start destination is resolved with the same getNextRoute logic used between steps; null
     * is passed through unchanged.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): String? {
        return getNextRoute(sharedViewModel)
    }

}
