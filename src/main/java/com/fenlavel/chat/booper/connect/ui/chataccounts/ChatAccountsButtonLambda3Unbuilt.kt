package com.fenlavel.chat.booper.connect.ui.chataccounts


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import f2.c_2

// Three-argument lambda bodies (button and placeholder contents); [kind] selects which one runs.
/**
 * Kind 0 of the R8-merged holder ChatAccountsButtonLambda3, kept out of the build (excluded.txt):
 * nothing constructs it, and it calls ChatAccountsScreen's composable singletons, which no file of the
 * tree holds. ChatAccountsButtonLambda3.kt keeps the other kinds.
 */
class ChatAccountsButtonLambda3Unbuilt(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                return `ComposableSingletons$ChatAccountsScreenKt`.rowContent(
                    first as RowScope, second as Composer, third as Int
                )
            }
            else -> Unit
        }
        return Unit
    }
}
