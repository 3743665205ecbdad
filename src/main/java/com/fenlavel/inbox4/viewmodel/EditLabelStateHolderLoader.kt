/*
 * Suspends while the given state holder loads its initial state, when required.
 */
package com.fenlavel.inbox4.viewmodel

internal suspend fun loadStateHolder(stateHolder: EditLabelStateHolder) {
    stateHolder.loadInitialStateIfRequired()
}
