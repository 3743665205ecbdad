/*
 * Empty callback handed to InboxItem by InboxItemLambda3; invoking it does nothing.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLambda3Action4 : () -> Unit {
    override fun invoke() {
    }
}
