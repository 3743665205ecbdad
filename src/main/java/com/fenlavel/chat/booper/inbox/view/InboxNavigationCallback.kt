/*
 * Adapts a two-argument callback into a one-argument function and picks the second argument by
 * kind.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute

class InboxNavigationCallback(
    val kind: Int,
    val callback: (Any?, Any?) -> Unit,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 treats the value as a route with zero padding. Every other kind treats it as
            // a String and passes false.
            0 -> callback(value as NavigationRoute, ContentPadding(0, 0))
            else -> callback(value as String, false)
        }
    }
}
