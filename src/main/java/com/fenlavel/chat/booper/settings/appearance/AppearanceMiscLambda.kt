/*
 * Returns a value chosen by kind from one captured target. The result is Analytics or
 * VerifyAnotherDevice from Koin, a Transition's d.value, or a null-filled array sized like a given
 * array. For any kind above 3 or below 0, it is a four-element list built from a g_2 target, in
 * the order k, m, n, l.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.animation.core.Transition
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.verification.VerifyAnotherDevice
import com.fenlavel.inbox.Popovers
import io.ActionCallback
import org.koin.core.component.KoinComponent
import sr.KoinScopeProvider

class AppearanceMiscLambda(
    val target: Any?,
    val kind: Int,
) : ActionCallback<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> (target as AppearanceSettingsViewModel).let { viewModel: KoinComponent -> (if (viewModel is KoinScopeProvider) viewModel.scope else viewModel.getKoin().scopeRegistry.rootScope).get(Analytics::class, null, null) }
            1 -> (target as Transition<*>).d.value
            // Only the target's size is used, so a three-element array gives three nulls.
            2 -> arrayOfNulls<Any>((target as Array<*>).size)
            3 -> (target as Popovers).let { viewModel: KoinComponent -> (if (viewModel is KoinScopeProvider) viewModel.scope else viewModel.getKoin().scopeRegistry.rootScope).get(VerifyAnotherDevice::class, null, null) }
            else -> (target as kotlin.reflect.jvm.internal.impl.builtins.g_2).let { builtIns -> listOf(builtIns.k().h0(kotlin.reflect.jvm.internal.impl.builtins.i_2.k), builtIns.k().h0(kotlin.reflect.jvm.internal.impl.builtins.i_2.m), builtIns.k().h0(kotlin.reflect.jvm.internal.impl.builtins.i_2.n), builtIns.k().h0(kotlin.reflect.jvm.internal.impl.builtins.i_2.l)) }
        }
}
