package com.fenlavel.android.messageformat

/**
 * The owner of a formatted message body (its formatter). It sees a click on a link or an
 * expandable item first and may take it for itself; the link opens, or the item expands or
 * collapses, only when it doesn't.
 */
interface BridgeLookup {
    /**
     * Returns true when the owner handled the click on item [itemIndex] of [itemState]; a link's
     * click passes a null index.
     */
    fun consumeClick(itemState: MatrixBodyFormatter.FormatContext, itemIndex: Int?): Boolean

    /** Opens a link of the body that is no matrix.to link the owner handles itself. */
    fun openUri(uri: String)
}
