package com.fenlavel.chat.booper.settings.appearance

internal class LazyIndexKeyLookup(
    private val items: List<Any?>,
) : (Any?) -> Any? {
    // Reads the item at the index, but every item yields null.
    override fun invoke(index: Any?): Any? {
        // A non-Number or out-of-range index still throws, though the result is discarded.
        items[(index as Number).toInt()]
        return null
    }
}
