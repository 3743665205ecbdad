/*
 * Serves as the SenderAppearanceDestination content, passing the argument and scope to
 * ComposableSingletons.composableLambda7, or skipping the group when the flags show nothing
 * changed.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import org.koin.core.scope.Scope

class SharedContentComposable(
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
        if (c.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // (changed shl 3) and 0x70 moves the argument's bits 2, 4 and 8 to 16, 32 and 64 and
            // drops the rest, so 18 becomes 16 and 4 becomes 32.
            ComposableSingletons.composableLambda7.invoke(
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
