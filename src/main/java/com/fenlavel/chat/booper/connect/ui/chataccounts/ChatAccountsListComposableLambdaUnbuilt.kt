package com.fenlavel.chat.booper.connect.ui.chataccounts


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.s
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.sheet.`ComposableSingletons$DynamicLoginUIKt`
import app.media.util.StringResources
import text.TextAlignment
import textstyles.TextStyles

/**
 * Kinds 0 and 1 of the R8-merged holder ChatAccountsListComposableLambda, kept out of the build
 * (excluded.txt): nothing constructs them, and they call composable singletons of ChatAccountsScreenList
 * and DynamicLoginUI that no file of the tree holds (the tree's DynamicLoginUI singletons object has
 * no buttonContent). ChatAccountsListComposableLambda.kt keeps the other kinds.
 */
class ChatAccountsListComposableLambdaUnbuilt(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (caseIndex) {
            // Branches 0 and 1 return what the delegate returns, and every other branch returns
            // Unit.
            0 -> `ComposableSingletons$ChatAccountsScreenListKt`.itemContent(
                scope as LazyItemScope,
                composerArg as Composer,
                changedArg as Int
            )
            1 -> `ComposableSingletons$DynamicLoginUIKt`.buttonContent(
                scope as RowScope,
                composerArg as Composer,
                changedArg as Int
            )
            else -> Unit
        }
    }
}
