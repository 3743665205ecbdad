package app.media.util

import androidx.compose.foundation.text.n0_2
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkListItemComposable
import com.fenlavel.chat.booper.inbox.view.popover.PopoverCard
import com.fenlavel.chat.booper.inbox.view.popover.PopoverLambdas
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.lowered.*

/**
 * AppHelpers.TapPopover, moved unchanged and kept out of the build: nothing calls it (only its own
 * restart lambda, foundation.text.n0_2, whose case now throws), and it draws a PopoverCard that no
 * file of the tree holds.
 */
object AppHelpersUnbuilt {
        @JvmStatic
        fun TapPopover(onTap: () -> Unit, onCancel: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
            val restartComposer = composer.i(-620020165)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (restartComposer.D(onTap)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.D(onCancel)) 32 else 16)
            }
            if (restartComposer.s(dirty and 1, (dirty and 0x13) != 18)) {
                val icon = androidx.compose.runtime.internal.k_2.c(-1300677373,
                        ConnectNetworkListItemComposable(1, onCancel), restartComposer)
                runComposable(restartComposer, 0) {
                    PopoverCard(onClick = onTap, icon = { icon(currentComposer, 0) },
                        content = { PopoverLambdas.contentLambda(currentComposer, 0) })
                }
            } else {
                restartComposer.H()
            }
            val scope = restartComposer.a0()
            if (scope != null) {
                scope.d = n0_2(onTap, onCancel, changed, 1) as (androidx.compose.runtime.Composer, Int) -> Unit
            }
        }
}
