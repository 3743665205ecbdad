/*
 * Runs the given lambda immediately on the calling thread.
 */
package com.fenlavel.chat.booper.inbox.view

private fun (() -> Unit).invokeOnDismissFinished() {
    this.invoke()
}
