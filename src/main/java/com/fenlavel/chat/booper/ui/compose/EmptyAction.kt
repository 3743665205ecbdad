/*
 * A shared no-op callback object for any place that expects a () -> Unit.
 */
package com.fenlavel.chat.booper.ui.compose

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
