/*
 * A no-op callback that InboxItemLambda8 passes to InboxItem.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLambda8_1_3 : () -> Unit {
    override fun invoke() {
    }
}
