package com.fenlavel.compose

/** How a contact row of a list is drawn: with a separator line below it or not. */
data class ItemOptions(
    val showItemSeparator: Boolean,
)
