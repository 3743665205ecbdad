package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.r9_2
import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.connect.ui.chataccounts.VisibilityStateAction
import com.fenlavel.chat.booper.settings.appearance.AppearanceComposables

/**
 * InboxOverlayContent's kinds 0 and 1, moved unchanged: nothing constructs them (the top bar
 * builds kind 2), and they name holders no file holds (VisibilityStateAction,
 * InboxComposableSingletons.buttonContent, AppearanceComposables.buttonContent). Kept out of the
 * build.
 */
internal fun InboxOverlayContent.invokeUnbuilt(p1: Any?, p2: Any?): Any {
        val state = state
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // (changed and 3) != 2 is false only when bit 0 is clear and bit 1 is set.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    var onDismiss = composer.B()
                    // The action is built only when the stored value equals Composer.a_2.a, and is
                    // then stored with composer.t. Later passes reuse that same instance bound to
                    // state instead of creating a new one.
                    if (onDismiss == Composer.a_2.a) {
                        onDismiss = ScrollStateToggle(state, 1)
                        composer.t(onDismiss)
                    }
                    androidx.compose.material3.d1_2.d(
                        onDismiss as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        InboxComposableSingletons.buttonContent,
                        composer,
                        805306374,
                        510
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    var onDismiss = composer.B()
                    if (onDismiss == Composer.a_2.a) {
                        // Kind 1 binds the same state through VisibilityStateAction kind 3 rather
                        // than ScrollStateToggle kind 1. The reuse pattern is the same as kind 0.
                        onDismiss = VisibilityStateAction(state, 3)
                        composer.t(onDismiss)
                    }
                    r9_2.b(
                        onDismiss as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        AppearanceComposables.buttonContent,
                        composer,
                        1572870,
                        62
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
            else -> return Unit
        }
}
