/*
 * Empty callback: invoke takes no arguments, returns Unit and has no effect.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLambda5Action4 : () -> Unit {
    override fun invoke() {
    }
}
