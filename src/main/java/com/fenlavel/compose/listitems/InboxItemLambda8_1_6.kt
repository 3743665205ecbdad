/*
 * An empty callback that InboxItemLambda8 supplies to InboxItem.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLambda8_1_6 : () -> Unit {
    override fun invoke() {
    }
}
