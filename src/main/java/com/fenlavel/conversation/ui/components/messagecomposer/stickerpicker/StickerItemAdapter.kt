/*
 * Returns a function that maps a numeric index to dispatch applied to that item.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

fun stickerItemAdapter(dispatch: (Any?) -> Any?, items: List<Any>): (Any?) -> Any? =
    { index ->
        dispatch(
            items[(index as Number).toInt()],
        )
    }
