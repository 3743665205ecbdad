/*
 * Lays out one inbox entry inside a width-constrained box. It reads the box's maxWidth to choose a
 * PinnedItemSize, and builds a modifier from a remembered value tied to boxState and pinnedState.
 * It fixes that modifier's width from the measured coordinates, converted through density, and
 * emits a single layout node whose content is an InboxBoxContent. Every input arrives through the
 * constructor, so an instance serves as the content lambda of a BoxWithConstraints scope and is
 * invoked with that scope, a Composer and the change bits.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.materialize
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.pinneditems.PinnedItemSize
import inboxdata.InboxListEntry

class InboxBoxWithConstraints(
    val boxState: androidx.compose.runtime.MutableState,
    val density: Density,
    val alignment: Alignment.Horizontal,
    val pinnedState: MutableState<*>,
    val coordinates: LayoutCoordinates,
    val layoutDirection: LayoutDirection,
    val item: InboxListEntry,
    val searchState: InboxUISettings,
    val viewModel: InboxViewModel,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(receiver: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var nLchanged = changed
        // When the caller has not already recorded the receiver's change state in the low
        // parameter bits, the composer is asked, and 4 (different) or 2 (same) is merged in, so
        // the skip test below always has a defined answer.
        if ((nLchanged and 0x6) == 0) {
            nLchanged = nLchanged or if (composer.changed(receiver)) 4 else 2
        }
        // The body is skipped only when the dirty bits report nothing changed and no forced run is
        // flagged; otherwise the whole node is rebuilt.
        if (composer.shouldExecute(parametersChanged = (nLchanged and 0x13) != 18, flags = nLchanged and 1)) {
            val maxWidth = receiver.maxWidth
            // Pick the pinned item size from the available width.
            val values = if (maxWidth <= 350.dp) {
                PinnedItemSize.Tiny
            } else if (maxWidth <= 600.dp) {
                PinnedItemSize.Regular
            } else {
                PinnedItemSize.Large
            }
            val state = boxState
            // The value is rebuilt when boxState reports a change or when nothing is remembered
            // yet. A change of pinnedState alone does not trigger a rebuild, and otherwise the
            // instance from the previous composition is reused.
            val stateChanged = composer.changed(state)
            var bountyHunter = composer.rememberedValue()
            if (stateChanged || bountyHunter == Composer.Empty) {
                bountyHunter = androidx.compose.material3.l8_2(state, 3, pinnedState)
                composer.updateRememberedValue(bountyHunter)
            }
            val size = androidx.compose.foundation.layout.h2_2.b(Modifier, bountyHunter as Function1<*, *>)
            // The size is in pixels and density turns it into dp, so at a density of 2.0 a
            // 720-pixel width becomes 360.dp.
            val width = coordinates.size.width
            val size1 = SizeKt.s(size, density.toDp(width))
            // Only Start and End map to their vertically centred counterparts; every other
            // horizontal alignment, CenterHorizontally included, falls back to Center.
            val resolved = when (alignment) {
                Alignment.Start -> Alignment.CenterStart
                Alignment.End -> Alignment.CenterEnd
                else -> Alignment.Center
            }
            val measurePolicy = androidx.compose.foundation.layout.s.d(resolved, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(size1)
            val factory = ComposeUiNode.Constructor
            // Node emission needs the composer's applier; without it invalidApplier is called
            // before any node is touched.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a fresh node is created from ComposeUiNode.Constructor; on
            // recomposition the existing node is reused. The following calls then pass the
            // measure-policy, locals, key-hash and modifier setters with their values for
            // whichever node is current.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.SetResolvedCompositionLocals, locals)
            androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.SetModifier, materialized)
            // LocalLayoutDirection is paired with the stored layoutDirection and handed, together
            // with the content lambda wrapping InboxBoxContent built from item, searchState,
            // viewModel, alignment and the chosen size, to the call below.
            androidx.compose.runtime.z_2.a(
                LocalLayoutDirection provides layoutDirection,
                androidx.compose.runtime.internal.k_2.c(
                    -1857197378,
                    InboxBoxContent(item, searchState, viewModel, alignment, values, 0),
                    composer,
                ),
                composer,
                56,
            )
            // Closes the node opened by startReusableNode; the start and end calls must pair, or
            // the node group is left unbalanced.
            composer.endNode()
        } else {
            // With nothing changed, the output this group produced last time is kept as it is.
            composer.skipToGroupEnd()
        }
    }
}
