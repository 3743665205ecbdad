/*
 * A callback object whose argumentless invoke has an empty body.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLayoutLambda3_1_3 : () -> Unit {
    override fun invoke() {
    }
}
