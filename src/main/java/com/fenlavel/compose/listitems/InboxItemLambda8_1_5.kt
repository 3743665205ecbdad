/*
 * A no-op invoke, passed by InboxItemLambda8 as an InboxItem callback.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLambda8_1_5 : () -> Unit {
    override fun invoke() {
    }
}
