package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import kotlinx.collections.immutable.ImmutableList

// Reads the item at the index and yields no value.
fun stickerGridItemTypeLookup(items: ImmutableList<*>): (Int) -> Any? =
    { index ->
        items[index]
        null
    }
