/*
 * Wraps a NetworkState2 transform as a UnaryOperator. A result that differs only in its changed
 * timestamp returns the old state unchanged; any other result gets the current time and sets
 * changedFlag.
 */
package com.fenlavel.chat.booper.core.work

import java.util.function.UnaryOperator
import kotlin.jvm.internal.Ref

class ImagePackPreviewState(
    @JvmField val transform: (NetworkState2) -> NetworkState2,
    @JvmField val changedFlag: Ref.BooleanRef
) : UnaryOperator<NetworkState2> {
    override fun apply(state: NetworkState2): NetworkState2 {
        val newState = transform(state)
        if (newState.copy(changed = 0) == state.copy(changed = 0)) {
            return state
        }
        changedFlag.element = true
        return newState.copy(changed = System.currentTimeMillis())
    }
}
