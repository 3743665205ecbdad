/*
 * An invoke with no arguments and an empty body, used as a callback.
 */
package com.fenlavel.compose.listitems

internal object InboxItemLayoutLambda3_1_2 : () -> Unit {
    override fun invoke() {
    }
}
