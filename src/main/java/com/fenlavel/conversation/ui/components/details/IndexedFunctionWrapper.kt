package com.fenlavel.conversation.ui.components.details

// Passes the item at the given index (kind 0: index and item) to the wrapped function
internal class IndexedFunctionWrapper(
    private val function: Function<*>,
    private val items: List<*>,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a Number, and an index outside items throws
        // IndexOutOfBoundsException.
        val index = (p1 as Number).toInt()
        return when (kind) {
            // For example, index 2 calls function(2, items[2]).
            0 -> (this.function as (Int, Any?) -> Any?).invoke(index, this.items[index])
            else -> (this.function as (Any?) -> Any?).invoke(this.items[index])
        }
    }
}
