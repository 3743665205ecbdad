package com.fenlavel.chat.booper.connect.ui.chataccounts

import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior

// Library branch of the R8-merged holder ChatAccountsActionInvoker, kept out of the build
// (excluded.txt): case 2 is material3's remember lambda of SearchBarDefaults.enterAlwaysSearchBarScrollBehavior
// (it builds material3's internal EnterAlwaysSearchBarScrollBehavior), which the served material3 holds.
class ChatAccountsActionInvokerLibrary(
    @JvmField val switching_field: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.switching_field) {
            2 -> {
                val function0 = this.first as Function0<Any?>
                val snapAnimationSpec = this.second as androidx.compose.animation.core.AnimationSpec<Float>
                val flingAnimationSpec = this.third as androidx.compose.animation.core.DecayAnimationSpec<Float>
                // -3.4028235E38f equals -Float.MAX_VALUE.
                EnterAlwaysSearchBarScrollBehavior(0.0f, -3.4028235E38f, function0, snapAnimationSpec, flingAnimationSpec)
            }
            else -> throw IllegalArgumentException("ChatAccountsActionInvokerLibrary: kind ${this.switching_field} is an app lambda (ChatAccountsActionInvoker.kt)")
        }
    }
}
