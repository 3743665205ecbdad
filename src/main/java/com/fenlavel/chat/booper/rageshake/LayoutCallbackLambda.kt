/*
 * Kind 0 is a content-type function that returns null for every index. Every other kind forwards
 * LayoutCoordinates to the stored callback and returns Unit.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.ui.layout.LayoutCoordinates

class LayoutCallbackLambda(
    val callback: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Content type of the item at the given index: always null.
            0 -> {
                val index = (p1 as Number).toInt()
                val items = callback as List<*>

                // The lookup is done only for its bounds check, so an out-of-range index still
                // throws.
                items[index]
                return null
            }

            else -> {
                val layoutCoordinates = p1 as LayoutCoordinates

                (callback as (Any?) -> Any?).invoke(layoutCoordinates)
                return Unit
            }
        }
    }
}
