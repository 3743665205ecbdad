/*
 * Adapts a Float slider label to an Int callback, truncating toward zero, so 3.9f is delivered as
 * 3.
 */
package com.fenlavel.chat.booper.settings

internal class CacheSliderSelectionCallback(
    private val onSelected: (Int) -> Unit,
) : (Float) -> Unit {
    override fun invoke(label: Float) {
        onSelected(label.toInt())
    }
}
