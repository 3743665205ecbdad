/*
 * Lifecycle states of a media transform: about to start, skipped, running with progress and cancel
 * hooks, and finished with a result.
 */
package com.fenlavel.media.transformer

sealed interface TransformState {
    data object Starting : TransformState
    data object WontTransform : TransformState
    data class InProgress(val getProgress: suspend () -> Int, val cancelTask: suspend () -> Unit) : TransformState
    data class Done(val result: TransformResult) : TransformState
}
