/*
 * Composes the notification keywords entry that SettingsHomeRegistration wraps. It settles the
 * route's change flags, then either calls SettingsEntryContents.notificationKeywords with the
 * captured scope and the route, or skips the group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

class ScopedSettingsContent(val scope: org.koin.core.scope.Scope) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(any: Any, composer: Composer, scopedComposerHashCode: Int) {
        // Work out the change flags of the route argument unless the caller already supplied them.
        when {
            // Bits in 0x6 mean the caller already reported the route's state, so no comparison is
            // made.
            scopedComposerHashCode and 0x6 != 0 ->
                scopedComposerHashCode
            scopedComposerHashCode and 0x8 == 0 ->
                scopedComposerHashCode or if (composer.changed(any)) {
                    0x4
                } else {
                    0x2
                }
            else -> {
                val i = scopedComposerHashCode or if (composer.changedInstance(any)) {
                    0x4
                } else {
                    0x2
                }
                i
            }
        }.let { i ->
            if (composer.shouldExecute(
                    i and 0x13 != 0x12,
                    i and 0x1
                )) {
                // i.shl(3) and 0x70 places the route's flags in the callee's second-parameter
                // slot, so for example 0x2 becomes 0x10.
                SettingsEntryContents.notificationKeywords
                    .invoke(scope, any, composer, i.shl(3) and 0x70)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

}
