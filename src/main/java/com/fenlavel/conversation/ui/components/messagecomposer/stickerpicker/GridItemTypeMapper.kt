package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.animation.core.t2_2

/**
 * Maps a grid index to the result of [keyLambda] for the item at that index.
 */
internal class GridItemTypeMapper(
    private val keyLambda: t2_2,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The index must lie within items, because items[index] throws otherwise.
     */
    override fun invoke(index: Int): Any? {
        return keyLambda.invoke(items[index])
    }
}
