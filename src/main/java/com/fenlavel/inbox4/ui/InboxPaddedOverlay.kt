/*
 * Lays out the inbox body inside the PaddingValues it receives. A box fills the padded area and
 * holds the inbox list, an optional bottom toolbar when isExpanded is set, and, while the overlay
 * is shown, a clickable bottom scrim and an animated bottom content area. The constructor's states
 * feed invoke: anchorState and offsetState build a handler attached to the outer box, filterState
 * decides the blur, uiState.hidesOverlay and isLoadingState decide the overlay, and contentState
 * drives the animated content. Every box node is built the same way: an applier check, then G,
 * then creating or reusing the node, then setting its policy, locals, key hash, init and modifier,
 * and finally closing it with v.
 */
package com.fenlavel.inbox4.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.camera.camera2.internal.z1_2
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.g2_2
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import applier.ApplierChecks
import com.fenlavel.inbox4.viewmodel.InboxPopup
import com.fenlavel.inbox4.viewmodel.InboxUiState
import io.Func0
import io.Func1

/**
 * Implements the three-argument function type, so an instance can be passed wherever content
 * taking PaddingValues, a Composer and a changed mask is expected. isExpanded is a plain Boolean
 * fixed per instance, so a new value needs a new instance.
 */
class InboxPaddedOverlay(
    @JvmField val anchorState: MutableState<*>,
    @JvmField val offsetState: j1_2,
    filterState: MutableState<*>,
    @JvmField val uiState: InboxUiState,
    @JvmField val isExpanded: Boolean,
    @JvmField val isLoadingState: MutableState<*>,
    @JvmField val contentState: j1_2,
) : (PaddingValues, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Kept only as a read-only State. invoke reads its value on each pass that runs the body, to
     * choose between the blur modifier and the plain companion.
     */
    @JvmField
    val filterState: State<*> = filterState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int) {
        var effectiveChanged = changed
        // This runs only when the caller left bits 2 and 4 clear; it then adds 4 if O(padding) is
        // true, else 2. Example: changed = 16 with O false gives 18.
        if ((effectiveChanged and 6) == 0) {
            effectiveChanged =
                effectiveChanged or if (composer.O(padding)) 4 else 2
        }
        // The second argument to s is false only when the bits under mask 19 equal 18. Example: 18
        // and 19 is 18, giving false, while 20 and 19 is 16, giving true. When s returns false,
        // only H runs.
        if (composer.s(effectiveChanged and 1, (effectiveChanged and 19) != 18)) {
            val companion = Modifier.a_2.c
            val paddedModifier = r2_2.e(SizeKt.c(companion, 1f), padding)
            // The handler is built only when B yields the empty marker and is then passed to t. No
            // other condition rebuilds it, so it keeps the anchorState and offsetState it was
            // built with.
            var offsetHandler = composer.B()
            val empty = androidx.compose.runtime.Composer.a_2.a
            if (offsetHandler === empty) {
                offsetHandler = androidx.compose.foundation.text.contextmenu.modifier.h_2(anchorState, 11, offsetState)
                composer.t(offsetHandler)
            }
            // Blurs the content while a popup is shown
            val boxModifier = androidx.compose.ui.layout.z0_2.a(paddedModifier, offsetHandler as Func1<Any?, Unit>)
                .then(
                    if (filterState.value as InboxPopup? != null) {
                        androidx.compose.ui.draw.c_2.a(10f, androidx.compose.ui.graphics.d1_2.a)
                    } else {
                        companion
                    },
                )
            val topStart = androidx.compose.ui.d_2.a_2.a
            // The policy, key hash, local map and materialized modifier are all gathered before
            // the node starts, then applied in a fixed order after it.
            val boxMeasurePolicy = androidx.compose.foundation.layout.s.d(topStart, false)
            val boxKeyHash = composer.n().hashCode()
            val boxLocalMap = composer.q()
            val boxMaterialized = ComposedModifierKt.c(composer, boxModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            // A null from l ends the pass: invalidApplier is called and a NullPointerException is
            // thrown, so no node is started.
            if (composer.l() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            // The node is created with nodeFactory when g() is true and passed to r otherwise. The
            // five w3_2 calls then set policy, local map, key hash, init and modifier on that
            // node.
            composer.G()
            if (composer.g()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            w3_2.d(composer, setMeasurePolicy, boxMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            w3_2.d(composer, setLocalMap, boxLocalMap)
            val setKeyHash = ComposeUiNode.Companion.i
            w3_2.b(composer, boxKeyHash, setKeyHash)
            val initNode = ComposeUiNode.Companion.j
            w3_2.c(composer, initNode)
            val setModifier = ComposeUiNode.Companion.d
            w3_2.d(composer, setModifier, boxMaterialized)
            val showOverlay: Boolean
            // Example: hidesOverlay false and isLoadingState false give true, and either flag true
            // gives false. The cast means a non-Boolean value in isLoadingState throws
            // ClassCastException.
            if (!uiState.hidesOverlay && !(isLoadingState.value as Boolean)) {
                showOverlay = true
            } else {
                showOverlay = false
            }
            val expanded = isExpanded
            // The list gets the padding from r2_2.a(3f, 0f) only when neither the overlay nor the
            // expanded toolbar is present. In every other case it gets r2_2.b with 92f as its
            // fourth value.
            InboxListKt.InboxList(
                if (!showOverlay && !expanded) r2_2.a(3f, 0f) else r2_2.b(0f, 0f, 0f, 92f, 7),
                composer,
                0,
            )
            val alignBottom = androidx.compose.ui.d_2.a_2.h
            val boxScope = BoxScopeInstance.a
            if (expanded) {
                // Each branch opens with P under its own key and closes with J, so the calls stay
                // paired whether or not the toolbar is emitted.
                composer.P(-1377415332)
                // The toolbar is aligned to the bottom of the outer box, uses 16f from r2_2.h, and
                // gets the -96f value through h2_2.d.
                val toolbarModifier = androidx.compose.foundation.layout.h2_2.d(
                    z1_2.R(
                        r2_2.h(SizeKt.e(boxScope.align(companion, alignBottom), 1f), 16f, 0f, 2),
                        10f,
                    ),
                    0f,
                    -96f,
                    1,
                )
                val toolbarMeasurePolicy = androidx.compose.foundation.layout.s.d(topStart, false)
                val toolbarKeyHash = composer.n().hashCode()
                val toolbarLocalMap = composer.q()
                val toolbarMaterialized = ComposedModifierKt.c(composer, toolbarModifier)
                if (composer.l() == null) {
                    ApplierChecks.invalidApplier()
                    throw NullPointerException()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(nodeFactory)
                } else {
                    composer.r()
                }
                w3_2.d(composer, setMeasurePolicy, toolbarMeasurePolicy)
                w3_2.d(composer, setLocalMap, toolbarLocalMap)
                // h3_2.l receives the key hash and init together, in the slot where the outer box
                // made separate w3_2.b and w3_2.c calls.
                h3_2.l(toolbarKeyHash, composer, setKeyHash, composer, initNode)
                w3_2.d(composer, setModifier, toolbarMaterialized)
                PinsToolbarKt.PinsToolbar(composer, 0)
                composer.v()
                composer.J()
            } else {
                composer.P(-1376912729)
                composer.J()
            }
            if (showOverlay) {
                composer.P(-1376860029)
                // The scrim spans the full width with 90f through SizeKt.g and is aligned to the
                // bottom. It is shown under the same showOverlay condition as the animated
                // content.
                val scrimModifier = z1_2.R(
                    androidx.compose.foundation.i2_2.a(
                        boxScope.align(SizeKt.g(SizeKt.e(companion, 1f), 90f), alignBottom),
                    ),
                    5f,
                )
                // The interaction source and the click lambda are each created only when B yields
                // empty, with no key check, unlike the keyed click lambdas in the space bar.
                var interactionSource = composer.B()
                if (interactionSource === empty) {
                    interactionSource = androidx.compose.foundation.interaction.j()
                    composer.t(interactionSource)
                }
                val source = interactionSource as androidx.compose.foundation.interaction.i_2
                var onScrimClick = composer.B()
                if (onScrimClick === empty) {
                    onScrimClick = androidx.compose.foundation.text.h3_2(15)
                    composer.t(onScrimClick)
                }
                androidx.compose.foundation.layout.s.a(
                    androidx.compose.foundation.z_2.b(scrimModifier, source, null, false, null, onScrimClick as Func0<Unit>, 28),
                    composer,
                    0,
                )
                composer.J()
            } else {
                composer.P(-1376333401)
                composer.J()
            }
            val enter = EnterExitTransitionKt.f(null, 3)
            val exit = EnterExitTransitionKt.g(null, 3)
            // Visibility follows showOverlay, the same flag that controls the scrim. The content
            // lambda is built by k_2.c from contentState, with enter and exit transitions from
            // EnterExitTransitionKt.
            AnimatedVisibilityKt.e(
                showOverlay,
                z1_2.R(boxScope.align(companion, alignBottom), 10f),
                enter,
                exit,
                null,
                androidx.compose.runtime.internal.k_2.c(-1044158797, g2_2(contentState, 4), composer),
                composer,
                200064,
                16,
            )
            // Closes the outer box. It comes after the list, toolbar, scrim and animated content
            // so that all of them are emitted inside it.
            composer.v()
        } else {
            composer.H()
        }
    }
}
