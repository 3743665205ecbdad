/*
 * Forwards the destination argument and the stored scope to
 * ComposableSingletons.composableLambda18 when the flags show work to do, and otherwise lets the
 * composer skip the group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import org.koin.core.scope.Scope

class SettingsHeaderComposable(
    val scope: Scope,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        t: Any,
        c: Composer,
        s: Int
    ) {
        var changed = s
        // Marks whether the destination argument changed since the last composition.
        if ((changed and 6) == 0) {
            changed = changed or if (if ((changed and 8) == 0) c.changed(t) else c.changedInstance(t)) 4 else 2
        }
        // Skipping is allowed only when (changed and 0x13) equals 18, meaning the argument is
        // unchanged, bit 16 is set and bit 1 is clear; for example, s=16 with t unchanged gives
        // 18.
        if (c.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            ComposableSingletons.composableLambda18.invoke(
                scope,
                t,
                c,
                (changed shl 3) and 0x70
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
