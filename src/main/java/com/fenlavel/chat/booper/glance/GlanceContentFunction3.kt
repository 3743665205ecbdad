/*
 * Runs one of three three-argument composable bodies chosen by [kind], with p2 as the Composer and
 * p3 as change flags; p1 is never read. Kind 0 invokes two captured slots in order, kind 1 lays
 * out a column of poll options for a ConversationViewModel draft, and every other kind draws the
 * inbox menu from a spaces State. The poll layout opens its column and rows node by node through
 * the composer, so every node it opens is closed by a matching composer.v, with the inner rows
 * closed before the column.
 */
package com.fenlavel.chat.booper.glance

import androidx.camera.camera2.internal.h3_2
import androidx.compose.animation.core.y0_2
import androidx.compose.animation.core.z0_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.h7_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.sh_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.ProtocolInfo
import com.fenlavel.inbox4.ui.InboxMenuItem
import com.fenlavel.inbox4.viewmodel.InboxViewModel
import com.fenlavel.inbox4.viewmodel.SpaceType
import com.fenlavel.theme.Dimens
import fenralia.ComposeHelpers
import inboxstate.SpacesState
import kotlin.jvm.functions.Function3
import nodeutil.NodeErrors

/**
 * Three-argument lambda whose body is selected by [kind]; [first] and [second] are its captured values.
 */
class GlanceContentFunction3(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val slot1 = first as ComposableLambdaImpl
                val slot2 = second as ComposableLambdaImpl
                val composer = p2 as Composer
                // Both slots receive the same composer and a zero flag; slot1 runs before slot2,
                // which fixes their emission order.
                slot1.invoke(composer, 0)
                slot2.invoke(composer, 0)
                Unit
            }
            1 -> {
                val viewModel = first as ConversationViewModel
                val draft = second as ConversationViewModel.PollDraft
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body runs only when composer.s, given bit 0 of changed and whether (changed
                // and 0x11) != 16, returns true; for example changed = 16 fails the second check
                // and changed = 17 passes it. Otherwise composer.H is called.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The column measure policy, the composer key hash, the locals and the
                    // materialized modifier are gathered before the node is opened, because the
                    // setters below write them into it.
                    val columnPolicy = e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0)
                    val keyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val modifier = Modifier.Companion
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val constructor = ComposeUiNode.Companion.b
                    // Without a value from composer.l, NodeErrors.invalidApplier is called and a
                    // NullPointerException is thrown; each row below repeats this check.
                    if (composer.l() == null) {
                        NodeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    // composer.g decides between creating the node with constructor through
                    // composer.u and calling composer.r instead.
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    // Setters are applied in a fixed order: measure policy, locals, key hash,
                    // applyLocals, then modifier.
                    val setMeasurePolicy = ComposeUiNode.Companion.g
                    w3_2.d(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = ComposeUiNode.Companion.f
                    w3_2.d(composer, setLocals, localMap)
                    val setKeyHash = ComposeUiNode.Companion.i
                    w3_2.b(composer, keyHash, setKeyHash)
                    val applyLocals = ComposeUiNode.Companion.j
                    w3_2.c(composer, applyLocals)
                    val setModifier = ComposeUiNode.Companion.d
                    w3_2.d(composer, setModifier, materialized)
                    // A full-width h7_2.b and an 8 spacer head the column before the option rows.
                    h7_2.b(SizeKt.e(modifier, 1.0f), 0.0f, 0L, composer, 6, 6)
                    ComposeHelpers.spacer(composer, SizeKt.g(modifier, 8f))
                    // The protocol is read from viewModel.protocolInfo through
                    // androidx.lifecycle.compose.b_2.c and compared by identity below.
                    val protocol = (androidx.lifecycle.compose.b_2.c(viewModel.protocolInfo, composer).value as ProtocolInfo).protocol
                    val empty = Composer.Companion.a
                    val centerVertically = androidx.compose.ui.d_2.a_2.k
                    // The "closed poll" switch is only offered on Beeper chats.
                    if (protocol === BridgeProtocol.BEEPER) {
                        composer.P(-2959902)
                        val rowModifier = SizeKt.e(modifier, 1.0f)
                        val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g, centerVertically, composer, 54)
                        val rowKeyHash = composer.n().hashCode()
                        val rowLocalMap = composer.q()
                        val rowMaterialized = ComposedModifierKt.c(composer, rowModifier)
                        if (composer.l() == null) {
                            NodeErrors.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.G()
                        if (composer.g()) {
                            composer.u(constructor)
                        } else {
                            composer.r()
                        }
                        w3_2.d(composer, setMeasurePolicy, rowPolicy)
                        w3_2.d(composer, setLocals, rowLocalMap)
                        // h3_2.l receives the row key hash together with setKeyHash and
                        // applyLocals, the two steps the column applied with separate calls.
                        h3_2.l(rowKeyHash, composer, setKeyHash, composer, applyLocals)
                        w3_2.d(composer, setModifier, rowMaterialized)
                        li.b(
                            ComposeHelpers.stringResource(composer, R.string.poll_kind_closed),
                            null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 262142,
                        )
                        // The switch value is read from the captured draft, so it shows the draft
                        // this lambda was built with.
                        val closed = draft.closed
                        val viewModelChanged = composer.D(viewModel)
                        var onClosedChange = composer.B()
                        // The callback is rebuilt and stored when composer.D reports viewModel as
                        // changed or the stored value is Composer.Companion.a; otherwise the
                        // stored callback is reused.
                        if (viewModelChanged || onClosedChange === empty) {
                            onClosedChange = y0_2(viewModel, 14)
                            composer.t(onClosedChange)
                        }
                        sh_2.a(closed, onClosedChange as (Boolean) -> Unit, null, false, null, null, composer, 0, 124)
                        // composer.v closes this row's node, and composer.J ends the group opened
                        // by composer.P above.
                        composer.v()
                        composer.J()
                    } else {
                        // The other branch opens and ends an empty group under a different key, so
                        // P and J stay paired in both branches.
                        composer.P(-2241074)
                        composer.J()
                    }
                    // The allow-multiple row is built the same way as the closed-poll row but
                    // always, whatever the protocol.
                    val rowModifier = SizeKt.e(modifier, 1.0f)
                    val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g, centerVertically, composer, 54)
                    val rowKeyHash = composer.n().hashCode()
                    val rowLocalMap = composer.q()
                    val rowMaterialized = ComposedModifierKt.c(composer, rowModifier)
                    if (composer.l() == null) {
                        NodeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(constructor)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, rowPolicy)
                    w3_2.d(composer, setLocals, rowLocalMap)
                    h3_2.l(rowKeyHash, composer, setKeyHash, composer, applyLocals)
                    w3_2.d(composer, setModifier, rowMaterialized)
                    li.b(
                        ComposeHelpers.stringResource(composer, R.string.poll_allow_multiple),
                        null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142,
                    )
                    val allowMultiple = draft.allowMultiple
                    val viewModelChanged = composer.D(viewModel)
                    var onAllowMultipleChange = composer.B()
                    // Same rule as the closed-poll callback: rebuilt only when viewModel changes
                    // or the stored value is Composer.Companion.a.
                    if (viewModelChanged || onAllowMultipleChange === empty) {
                        onAllowMultipleChange = z0_2(viewModel, 10)
                        composer.t(onAllowMultipleChange)
                    }
                    sh_2.a(allowMultiple, onAllowMultipleChange as (Boolean) -> Unit, null, false, null, null, composer, 0, 124)
                    // The first composer.v closes the allow-multiple row and the second closes the
                    // column opened at the top of this branch.
                    composer.v()
                    composer.v()
                } else {
                    composer.H()
                }
                Unit
            }
            else -> {
                // itemClick is the InboxViewModel passed to each InboxMenuItem; spaces.value is
                // expected to be a SpacesState.
                val itemClick = first as InboxViewModel
                val spaces = second as State
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // Space entries and the divider after them appear only when items is
                    // non-empty; an empty list emits just an empty group under its own key.
                    if (!(spaces.value as SpacesState).items.isEmpty()) {
                        composer.P(-1792509610)
                        composer.P(-1443295437)
                        // Each item is cast to SpaceType.SpaceSelected, so an item of any other
                        // type throws ClassCastException.
                        val iterator = (spaces.value as SpacesState).items.iterator()
                        while (iterator.hasNext()) {
                            InboxMenuItem(iterator.next() as SpaceType.SpaceSelected, itemClick, composer, 0)
                        }
                        composer.J()
                        // Uses the Dimens divider padding and thickness on a full-width modifier.
                        h7_2.b(
                            r2_2.g(SizeKt.e(Modifier.Companion, 1.0f), Dimens.dividerPaddingHorizontal, Dimens.dividerPaddingVertical),
                            Dimens.dividerThickness,
                            (composer.Q(p2_2.a) as o2_2).A,
                            composer,
                            54,
                            0,
                        )
                        composer.J()
                    } else {
                        composer.P(-1792024305)
                        composer.J()
                    }
                    // The three actions follow whether or not spaces exist, always in the order
                    // AddAccounts, More, Settings.
                    InboxMenuItem(SpaceType.Action.AddAccounts, itemClick, composer, 6)
                    InboxMenuItem(SpaceType.Action.More, itemClick, composer, 6)
                    InboxMenuItem(SpaceType.Action.Settings, itemClick, composer, 6)
                } else {
                    composer.H()
                }
                Unit
            }
        }
    }
}
