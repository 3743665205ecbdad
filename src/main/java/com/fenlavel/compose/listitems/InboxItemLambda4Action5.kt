package com.fenlavel.compose.listitems

/**
 * Empty callback passed to InboxItem by InboxItemLambda4; it does nothing.
 */
internal object InboxItemLambda4Action5 : () -> Unit {
    override fun invoke() {
    }
}
