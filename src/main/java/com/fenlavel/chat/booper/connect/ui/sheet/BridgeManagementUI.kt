/*
 * Emits a bridge header as nested layout nodes: an outer column, an inner padded column and a
 * header row. The header row holds a network row (tinted icon plus label) and a status row (status
 * text plus an 8-size dot), and an optional rounded message box follows. Each node goes through
 * the same order of calls: group.G, then u(factory) or r() by group.S, then the setters for
 * measure policy, locals, key hash and modifier. Each node is closed later by one group.Y(true),
 * six in all. Dirty bits from info and status decide whether the body runs or group.H does, and
 * the restart scope calls the function again with the same arguments.
 */
package com.fenlavel.chat.booper.connect.ui.sheet


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.activity.compose.d0_2
import androidx.camera.core.k0_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.w0_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo
import com.fenlavel.chat.booper.connect.model.BridgeStatus

// Header card for a bridge: network icon and label, status text with a colored dot, and an optional message box.
fun BridgeManagementUI(info: BridgeManagementInfo, status: BridgeStatus?, composer: Composer, changed: Int) {
    // The composer returned by composer.i with a fixed key is used for every call below.
    val group: Composer = composer.i(1299811359)
    // dirty starts from changed; if nothing is set under mask 6, group.D(info) adds 4 or 2. For
    // example, changed 0 with D true gives dirty 4.
    var dirty: Int = if ((changed and 6) == 0) {
        changed or (if (group.D(info)) 4 else 2)
    } else {
        changed
    }
    // Status uses the next pair of bits, taking 32 or 16 from group.O(status). For example,
    // changed 0 with D true and O false gives 4 or 16, which is 20.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (group.O(status)) 32 else 16)
    }
    // With dirty 20, the value under 0x13 is 0x10, not 18, so the second argument is true; dirty
    // 18 alone would make it false.
    if (group.s(dirty and 1, (dirty and 0x13) != 18)) {
        val base = Modifier
        val fullWidth = SizeKt.e(base, 1.0f)
        val spacing = 12f
        // r2_2.j gets spacing (12) as its second value with mask 13, and SizeKt.i gets 300 with
        // mask 2. The same spacing is reused for the gap and padding of the message box.
        val sized = SizeKt.i(r2_2.j(fullWidth, 0.0f, spacing, 0.0f, 0.0f, 13), 300f, 0.0f, 2)
        val background = BackgroundKt.b(e0_2.l, sized, d1_2.a)
        val columnArrangement = k_2.c
        val startAlignment = androidx.compose.ui.d_2.a_2.m
        val columnPolicy: MeasurePolicy = androidx.compose.foundation.layout.e0_2.a(columnArrangement, startAlignment, group, 0)
        // The key hash and local map are read before group.G and applied by the setters after the
        // u/r choice; every nested node repeats this order.
        val keyHash = group.T.hashCode()
        val localMap: CompositionLocalMap = group.T()
        val materialized = ComposedModifierKt.c(group, background)
        val factory = ComposeUiNode.Companion.b
        group.G()
        // group.S chooses between u(factory) and r(); the setters that follow run in both cases.
        if (group.S) {
            group.u(factory)
        } else {
            group.r()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        w3_2.d(group, setMeasurePolicy, columnPolicy)
        val setLocals = ComposeUiNode.Companion.f
        w3_2.d(group, setLocals, localMap)
        val setKeyHash = ComposeUiNode.Companion.i
        w3_2.b(group, keyHash, setKeyHash)
        val applyOnReuse = ComposeUiNode.Companion.j
        w3_2.c(group, applyOnReuse)
        val setModifier = ComposeUiNode.Companion.d
        w3_2.d(group, setModifier, materialized)

        val edgeSize = 24f
        // edgeSize (24) serves both as this padding argument and, further down, as the icon size.
        val contentModifier = SizeKt.e(r2_2.h(base, edgeSize, 0.0f, 2), 1.0f)
        val sharedArrangement = k_2.g
        val contentPolicy: MeasurePolicy =
            androidx.compose.foundation.layout.e0_2.a(sharedArrangement, startAlignment, group, 6)
        val contentKeyHash = group.T.hashCode()
        val contentLocals: CompositionLocalMap = group.T()
        val contentMaterialized = ComposedModifierKt.c(group, contentModifier)
        group.G()
        if (group.S) {
            group.u(factory)
        } else {
            group.r()
        }
        w3_2.d(group, setMeasurePolicy, contentPolicy)
        w3_2.d(group, setLocals, contentLocals)
        // k0_2.n takes the key hash, setter and applyOnReuse that the outer node passed separately
        // to w3_2.b and w3_2.c.
        k0_2.n(contentKeyHash, group, setKeyHash, group, applyOnReuse)
        w3_2.d(group, setModifier, contentMaterialized)

        val headerModifier = SizeKt.e(SizeKt.g(base, 28f), 1.0f)
        val centerVertically = androidx.compose.ui.d_2.a_2.k
        // This header row uses arrangement k_2.g, vertical centring and flags 54, and it contains
        // the network row and the status row as siblings.
        val headerPolicy: MeasurePolicy = a3_2.a(sharedArrangement, centerVertically, group, 54)
        val headerKeyHash = group.T.hashCode()
        val headerLocals: CompositionLocalMap = group.T()
        val headerMaterialized = ComposedModifierKt.c(group, headerModifier)
        group.G()
        if (group.S) {
            group.u(factory)
        } else {
            group.r()
        }
        w3_2.d(group, setMeasurePolicy, headerPolicy)
        w3_2.d(group, setLocals, headerLocals)
        k0_2.n(headerKeyHash, group, setKeyHash, group, applyOnReuse)
        w3_2.d(group, setModifier, headerMaterialized)

        val gap = 6f
        val networkPolicy: MeasurePolicy = a3_2.a(k_2.g(gap), centerVertically, group, 54)
        val networkKeyHash = group.T.hashCode()
        val networkLocals: CompositionLocalMap = group.T()
        val networkMaterialized = ComposedModifierKt.c(group, base)
        group.G()
        if (group.S) {
            group.u(factory)
        } else {
            group.r()
        }
        w3_2.d(group, setMeasurePolicy, networkPolicy)
        w3_2.d(group, setLocals, networkLocals)
        k0_2.n(networkKeyHash, group, setKeyHash, group, applyOnReuse)
        w3_2.d(group, setModifier, networkMaterialized)
        // The painter comes from info.chatNetwork.tileGlyph. The tint is field q of the p2_2.a
        // scheme, applied through ColorFilter.tint with BlendMode.SrcIn.
        val painter: Painter = l2.b_2.a(info.chatNetwork.tileGlyph, group, 0)
        val iconDescription = ag.m_2.U(group, R.string.cd_network_icon)
        val iconModifier = SizeKt.o(base, edgeSize)
        val colorSchemeLocal: t3_2<*> = p2_2.a
        val tint = (group.Q(colorSchemeLocal) as o2_2).q
        w0_2.a(
            painter, iconDescription, iconModifier, null, null, 0.0f, ColorFilter.tint(Color(tint.toULong()), BlendMode.SrcIn), group,
            0 or 0x180, 56
        )
        val label = info.label
        val typographyLocal: t3_2<*> = rk_2.a
        li.b(
            label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            vc.ThemeTypography.a((group.Q(typographyLocal) as qk_2).m), group, 0, 0, 131070
        )
        // Closes the network row, so the status row that follows is its sibling inside the header
        // row.
        group.Y(true)

        val statusPolicy: MeasurePolicy = a3_2.a(k_2.g(gap), centerVertically, group, 54)
        val statusKeyHash = group.T.hashCode()
        val statusLocals: CompositionLocalMap = group.T()
        val statusMaterialized = ComposedModifierKt.c(group, base)
        group.G()
        if (group.S) {
            group.u(factory)
        } else {
            group.r()
        }
        w3_2.d(group, setMeasurePolicy, statusPolicy)
        w3_2.d(group, setLocals, statusLocals)
        k0_2.n(statusKeyHash, group, setKeyHash, group, applyOnReuse)
        w3_2.d(group, setModifier, statusMaterialized)
        // Both branches call group.P with different keys and then group.Y(false), so null and
        // non-null status produce distinct keyed groups.
        val statusLabel: String?
        if (status == null) {
            group.P(1362842888)
            group.Y(false)
            statusLabel = null
        } else {
            group.P(-787321319)
            // Shifting dirty right by 3 and masking with 0xe moves the status bits into the 2/4
            // position. For example, dirty 32 gives 4 and dirty 16 gives 2.
            statusLabel = runComposable(group, (dirty shr 3) and 0xe) { status.label }
            group.Y(false)
        }
        // A null status, or a null label, shows as empty text, while the dot is still drawn.
        val statusText = statusLabel ?: ""
        li.b(
            statusText, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            (group.Q(typographyLocal) as qk_2).m, group, 0, 0, 131070
        )
        // Dot color: green when connected, red on auth or unknown errors, amber otherwise.
        val indicatorBrush: Brush
        // A null status goes to the middle branch, because null is none of the three error types
        // tested.
        if (status is BridgeStatus.Connected) {
            val colors = arrayOf(e0_2(d0_2.l(4285395331L)), e0_2(d0_2.l(4280207427L)))
            indicatorBrush = Brush.verticalGradient(colors.toList())
        } else if (status !is BridgeStatus.BridgeAuthFailure
            && status !is BridgeStatus.BadCredentials
            && status !is BridgeStatus.UnknownError
        ) {
            val colors = arrayOf(e0_2(d0_2.l(4294044525L)), e0_2(d0_2.l(4292399970L)))
            indicatorBrush = Brush.verticalGradient(colors.toList())
        } else {
            val colors = arrayOf(e0_2(d0_2.l(4294927739L)), e0_2(d0_2.l(4291630455L)))
            indicatorBrush = Brush.verticalGradient(colors.toList())
        }
        // The dot is size 8 with shape a1.f_2.a and is filled with the vertical gradient chosen
        // above.
        s.a(BackgroundKt.a(SizeKt.o(base, 8f), indicatorBrush, a1.f_2.a, 4), group, 0)
        // The first Y(true) closes the status row and the second closes the header row.
        group.Y(true)
        group.Y(true)

        val message = status?.message
        // The message box appears only when status is non-null and has a message; the two adjacent
        // group.P keys keep the branches distinct.
        if (message == null) {
            group.P(-1107106932)
            group.Y(false)
        } else {
            group.P(-1107106931)
            // A spacer of size spacing (12) separates the header from the message box.
            ag.m_2.b(group, SizeKt.o(base, spacing))
            val boxModifier = r2_2.h(SizeKt.e(base, 1.0f), spacing, 0.0f, 2)
            // The box background is colour field F with shape a1.f_2.b(20), over a full-width
            // modifier padded by spacing.
            val boxBackground = BackgroundKt.b((group.Q(colorSchemeLocal) as o2_2).F, boxModifier, a1.f_2.b(20))
            val boxPolicy: MeasurePolicy = s.d(androidx.compose.ui.d_2.a_2.a, false)
            val boxKeyHash = group.T.hashCode()
            val boxLocals: CompositionLocalMap = group.T()
            val boxMaterialized = ComposedModifierKt.c(group, boxBackground)
            group.G()
            if (group.S) {
                group.u(factory)
            } else {
                group.r()
            }
            w3_2.d(group, setMeasurePolicy, boxPolicy)
            w3_2.d(group, setLocals, boxLocals)
            k0_2.n(boxKeyHash, group, setKeyHash, group, applyOnReuse)
            w3_2.d(group, setModifier, boxMaterialized)
            val textModifier = SizeKt.e(r2_2.f(base, spacing), 1.0f)
            val bodyStyle: TextStyle = (group.Q(typographyLocal) as qk_2).h
            // The message text uses colour field s, textAlign v2.g_2(3) and typography field h.
            li.b(
                message, textModifier, (group.Q(colorSchemeLocal) as o2_2).s, 0L, null, null, null, 0L, v2.g_2(3),
                0L, 0, false, 0, 0, null, bodyStyle, group, 48, 0, 130040
            )
            // Y(true) closes the box node, and Y(false) closes the keyed group opened by group.P
            // in this branch.
            group.Y(true)
            group.Y(false)
        }
        // Closes the inner column and then the outer one, matching the first two group.G calls.
        group.Y(true)
        group.Y(true)
    } else {
        group.H()
    }
    // group.a0 can return null. When it does not, the scope's d calls this function again with the
    // same info and status and with changed or 1 passed through ag.m_2.Z.
    val scope: m2_2? = group.a0()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            BridgeManagementUI(info, status, restartComposer, ag.m_2.Z(changed or 1))
        }
    }
}

/**
 * Preview entry point that renders a stored lambda inside theme.AppTheme with flag 6.
 */
fun PreviewBridgeManagementUI(composer: Composer, changed: Int) {
    val group: Composer = composer.i(1030207802)
    // There are no parameters to compare, so the second argument is simply whether changed is
    // nonzero.
    if (group.s(changed and 1, changed != 0)) {
        theme.AppTheme(
            `ComposableSingletons$BridgeManagementUIKt`.`lambda$2005137560`,
            group,
            6
        )
    } else {
        group.H()
    }
    // Restart works as in BridgeManagementUI, with changed or 1 passed through ag.m_2.Z.
    val scope: m2_2? = group.a0()
    if (scope != null) {
        scope.d = { restartComposer: Composer, _: Int ->
            PreviewBridgeManagementUI(restartComposer, ag.m_2.Z(changed or 1))
        }
    }
}
