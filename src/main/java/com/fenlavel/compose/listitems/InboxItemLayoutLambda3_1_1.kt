/*
 * A callback object whose invoke takes no arguments and does nothing.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLayoutLambda3_1_1 : () -> Unit {
    override fun invoke() {
    }
}
