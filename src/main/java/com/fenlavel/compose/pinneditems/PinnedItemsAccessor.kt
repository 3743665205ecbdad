/*
 * Chooses its work by kind: kinds 0 to 3 treat target as a list and return null after reading the
 * element at the given index, and any other kind treats target as a Handle.
 */
package com.fenlavel.compose.pinneditems

import shared.Handle

class PinnedItemsAccessor(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The read still throws for an index outside the list or for a non-numeric
                // argument.
                val index = (arg as Number).toInt()
                (target as List<*>)[index]
                return null
            }
            1 -> {
                val index = (arg as Number).toInt()
                (target as List<*>)[index]
                return null
            }
            2 -> {
                val index = (arg as Number).toInt()
                (target as List<*>)[index]
                return null
            }
            3 -> {
                val index = (arg as Number).toInt()
                (target as List<*>)[index]
                return null
            }
            else -> {
                // Invoked with the completion cause; cancels the handle.
                (target as Handle).cancel()
                return Unit
            }
        }
    }
}
