/*
 * Empty callback handed to InboxItem by InboxItemLambda3; invoking it does nothing.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLambda3Action5 : () -> Unit {
    override fun invoke() {
    }
}
