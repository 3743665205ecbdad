/*
 * Lays out a signal bus stress-test panel inside a column: a fixed description, a start button,
 * two per-filter counter rows and two channel status rows. FilterIdSettingsPage is built from
 * eight k1_2 values, four MutableState holders and a CoroutineScope. Each time invoke runs, it
 * reads the k1_2 values through n() and the two status holders through value. All thirteen
 * references also go into SignalBusStressStartAction, so the button's action and the rows shown
 * here work on one shared set of state.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.k1_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import composeext.ComposeFunctions
import composeinternal.ComposeRuntimeHelpers
import kotlinx.coroutines.CoroutineScope

/**
 * Typed as a Function3 over ColumnScope, Composer and the changed flags, so callers run it as
 * column content. It holds only the references passed to its constructor.
 */
class FilterIdSettingsPage(
    @JvmField val filter1Sent: k1_2,
    @JvmField val filter2Sent: k1_2,
    @JvmField val filter1Received: k1_2,
    @JvmField val filter2Received: k1_2,
    @JvmField val filter1Counted: k1_2,
    @JvmField val filter2Counted: k1_2,
    @JvmField val mainChannelCount: k1_2,
    @JvmField val attachmentChannelCount: k1_2,
    @JvmField val runState: MutableState<*>,
    @JvmField val jobState: MutableState<*>,
    @JvmField val mainChannelStatus: MutableState<*>,
    @JvmField val attachmentChannelStatus: MutableState<*>,
    @JvmField val coroutineScope: CoroutineScope,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When composer.s returns false, only composer.H runs in the else branch. Nothing below is
        // emitted and none of the state is read.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val companion = Modifier.a_2.c
            val modifier = androidx.compose.foundation.layout.r2_2.f(SizeKt.e(companion, 1.0f), 16.0f)
            val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                androidx.compose.foundation.layout.k_2.g(12.0f),
                androidx.compose.ui.d_2.a_2.m,
                composer,
                6
            )
            // hashCode, localMap and materialized are collected before the node exists, then
            // written into it right after it is created or reused.
            val hashCode = composer.n().hashCode()
            val localMap = composer.q()
            val materialized = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            // A null from composer.l() ends the call: invalidApplier runs and a
            // NullPointerException is thrown before any node is emitted.
            if (composer.l() == null) {
                ComposeRuntimeHelpers.invalidApplier()
                throw NullPointerException()
            }
            // Emits the column's layout node and applies its measure policy, locals and modifier
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.i)
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
            // The description is the only fixed copy in the panel. Its style is the k field of the
            // qk_2 read through composer.Q(rk_2.a).
            li.b(
                "Emits DebugDummy(filterId=1) every 1ms, and DebugDummy(filterId=2) every 100 filterId=1 events. Each receiver delays before counting the event.",
                null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.Q(rk_2.a) as qk_2).k, composer, 6, 0, 131070
            )
            // SignalBusStressStartAction is rebuilt only when composer.D reports a change in
            // coroutineScope or composer.B returns the Composer.a_2.a marker. A change in any of
            // the other twelve references alone keeps the existing action.
            val scopeForJob = coroutineScope
            val scopeChanged = composer.D(scopeForJob)
            var startAction = composer.B()
            if (scopeChanged || startAction === Composer.a_2.a) {
                startAction = SignalBusStressStartAction(
                    filter1Sent,
                    filter2Sent,
                    filter1Received,
                    filter2Received,
                    filter1Counted,
                    filter2Counted,
                    mainChannelCount,
                    attachmentChannelCount,
                    runState,
                    jobState,
                    mainChannelStatus,
                    attachmentChannelStatus,
                    scopeForJob
                )
                // The new action is handed to composer.t. On passes without a rebuild, the value
                // returned by composer.B is cast and used as the click handler instead.
                composer.t(startAction)
            }
            // The button content is SignalBusButtonContent with runState, the same holder the
            // start action receives.
            androidx.compose.material3.d1_2.a(
                startAction as () -> Unit, null, false, null, null, null, null, null,
                androidx.compose.runtime.internal.k_2.c(78258972, SignalBusButtonContent(runState, 0), composer),
                composer, 805306368, 510
            )
            ComposeFunctions.spacer(composer, SizeKt.o(companion, 8.0f))
            // Each row gets the sent, received and counted values for one filter id, read through
            // n() at this point of the call.
            SignalBusStressScreenKt.FilterCounterRow(
                "DebugDummy filterId=1", filter1Sent.n(), filter1Received.n(), filter1Counted.n(), composer, 6
            )
            SignalBusStressScreenKt.FilterCounterRow(
                "DebugDummy filterId=2", filter2Sent.n(), filter2Received.n(), filter2Counted.n(), composer, 6
            )
            // value is cast to String, so a non-String in mainChannelStatus or
            // attachmentChannelStatus throws ClassCastException here.
            SignalBusStressScreenKt.ChannelStatusRow(
                6, mainChannelCount.n(), composer, "Main channel", mainChannelStatus.value as String
            )
            SignalBusStressScreenKt.ChannelStatusRow(
                6, attachmentChannelCount.n(), composer, "Attachment channel", attachmentChannelStatus.value as String
            )
            // composer.v() pairs with the composer.G() call made before the node. Every child
            // emitted above sits between the two.
            composer.v()
        } else {
            composer.H()
        }
    }
}
