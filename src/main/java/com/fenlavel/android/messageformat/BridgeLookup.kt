package com.fenlavel.android.messageformat

/**
 * The owner of a formatted message body. It sees a click on an expandable item first and may
 * take it for itself; the item expands or collapses only when it doesn't.
 */
fun interface BridgeLookup {
    /** Returns true when the owner handled the click on item [itemIndex] of [itemState]. */
    fun consumeClick(itemState: MatrixBodyFormatter.FormatContext, itemIndex: Int): Boolean
}
