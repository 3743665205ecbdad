package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import kp.b_2

// Reads the item at the index and yields no value.
fun stickerGridItemTypeLookup(items: b_2<*>): (Int) -> Any? =
    { index ->
        items[index]
        null
    }
