package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

// Reads the item at the index and yields no value.
fun stickerItemNullLookup(items: List<Any>): (Any?) -> Any? =
    { index ->
        items[(index as Number).toInt()]
        null
    }
