package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import kp.b_2

/**
 * The index must be a Number; keyLambda receives the element, not the index.
 */
fun stickerGridKeyMapper(keyLambda: (Any?) -> Any?, items: b_2<*>): (Any?) -> Any? =
    { index ->
        keyLambda.invoke(
            items[(index as Number).toInt()],
        )
    }
