/*
 * An empty callback object that InboxItemLambda8 hands to InboxItem.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLambda8_1_4 : () -> Unit {
    override fun invoke() {
    }
}
