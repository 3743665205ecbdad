/*
 * Returns a mapper that casts the index to Number, fetches that item and hands it to keyLambda.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import kotlinx.collections.immutable.ImmutableList

fun stickerGridKeyMapper(keyLambda: (Any?) -> Any?, items: ImmutableList<*>): (Any?) -> Any? =
    { index ->
        keyLambda.invoke(
            items[(index as Number).toInt()],
        )
    }
