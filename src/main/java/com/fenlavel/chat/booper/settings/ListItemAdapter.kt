/*
 * Maps one input by variant. Variant 0 returns the item key of a DisabledNotificationsForAccount.
 * Any other variant wraps a value derived from a lazy grid w_2's a() in c_2.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount

class ListItemAdapter(@JvmField val variant: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> return `DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$31$1$1`.itemKey(o as DisabledNotificationsForAccount)
            else -> {
                val scope = o as androidx.compose.foundation.lazy.grid.w_2
                val span = io.sentry.config.b_2.g(scope.a())
                return androidx.compose.foundation.lazy.grid.c_2(span)
            }
        }
    }
}
