/*
 * Renders one of two composable bodies, chosen by kind, which each constructor fixes: the Context
 * constructor sets 0 and the MergeChatSuggestionsViewModel constructor sets 1. The untyped fields
 * hold different objects per kind, and invoke casts them back before use. Kind 0 shows a button,
 * enabled unless its message id equals trackedState's value, whose click runs
 * PinnedItemSelectAction. Kind 1 walks trackedState's list and derives a target scale and vertical
 * offset from each element's distance to the highlighted index. It animates both values and wraps
 * every PinnedItem in a node whose modifiers take a bounds callback and a transform block.
 */
package com.fenlavel.conversation.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.fenlavel.compose.ItemStyle
import com.fenlavel.compose.pinneditems.PinnedItem
import com.fenlavel.compose.pinneditems.PinnedItemMode
import com.fenlavel.compose.pinneditems.PinnedItemSize
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import kotlin.math.abs

/**
 * Composable content with two variants: kind 0 shows a selection button, kind 1 lays out the
 * pinned items with scale and offset animations around the highlighted index.
 */
class PinnedItemsLazyContent : (Composer, Int) -> Unit {
    /**
     * Any value other than 0 takes the kind 1 branch in invoke; the two constructors set only 0 or
     * 1.
     */
    val kind: Int
    /**
     * Each untyped field's role depends on kind. source is a Long? message id or the view model;
     * host is a CoroutineScope or the highlighted-index state; sink is a result callback or the
     * bounds map; environment is a Context or the style state.
     */
    val source: Any?
    val host: Any?
    val sink: Any?
    val environment: Any?
    val action: Function<*>
    /**
     * Its value is read as Long? in kind 0 and iterated as an Iterable in kind 1; a value of
     * another type throws ClassCastException in invoke.
     */
    val trackedState: androidx.compose.runtime.MutableState<*>
    /**
     * Kind 1 reads this value as a Boolean to decide editing and selection; kind 0 only passes the
     * state itself on to PinnedItemSelectAction.
     */
    val flagState: androidx.compose.runtime.MutableState<*>

    /**
     * Builds kind 0: the context is stored in environment and the nullable message id in source.
     */
    constructor(
        context: Context,
        trackedState: androidx.compose.runtime.MutableState<*>,
        flagState: androidx.compose.runtime.MutableState<*>,
        action: () -> Unit,
        sink: (Any?, Any?) -> Unit,
        source: Long?,
        host: kotlinx.coroutines.CoroutineScope,
    ) {
        kind = 0
        this.source = source
        this.host = host
        this.sink = sink
        environment = context
        this.action = action
        this.trackedState = trackedState
        this.flagState = flagState
    }

    /**
     * Builds kind 1; invoke later reads host's value as Int? and environment's value as ItemStyle.
     */
    constructor(
        source: MergeChatSuggestionsViewModel,
        trackedState: androidx.compose.runtime.MutableState<*>,
        host: androidx.compose.runtime.State<*>,
        sink: androidx.compose.runtime.snapshots.SnapshotStateMap<*, *>,
        environment: androidx.compose.runtime.MutableState<*>,
        action: (Any?) -> Unit,
        flagState: androidx.compose.runtime.MutableState<*>,
    ) {
        kind = 1
        this.source = source
        this.trackedState = trackedState
        this.host = host
        this.sink = sink
        this.environment = environment
        this.action = action
        this.flagState = flagState
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val messageId = source as Long?
                val scope = host as kotlinx.coroutines.CoroutineScope
                val onResult = sink as (Any?, Any?) -> Unit
                val context = environment as Context
                val onDone = action as () -> Unit
                // The second argument is false only when the low two bits of changed equal 2, e.g.
                // changed 2 or 6; changed 0 or 1 gives true.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    val selectedState = trackedState
                    // The button is disabled exactly when the id matches the tracked value: id 5
                    // with tracked 5 gives false, tracked 7 gives true, and both null also gives
                    // false.
                    val enabled = messageId != selectedState.value as Long?
                    val keysChanged = composer.D(scope) or composer.O(onResult) or composer.O(messageId) or
                        composer.D(context) or composer.O(onDone)
                    var onClick = composer.B()
                    // The five key checks are joined with non-short-circuit `or`. flagState and
                    // selectedState are passed to PinnedItemSelectAction but are not checked.
                    if (keysChanged || onClick === Composer.Empty) {
                        val selectAction = PinnedItemSelectAction(
                            context, flagState, selectedState, onDone, onResult, messageId, scope
                        )
                        composer.t(selectAction)
                        onClick = selectAction
                    }
                    // d1_2.a receives the click action, the enabled flag and the shared
                    // ConversationUiSingletons.buttonContent as its content.
                    androidx.compose.material3.d1_2.a(
                        onClick as () -> Unit, null, enabled, null, null, null, null, null,
                        ConversationUiSingletons.buttonContent, composer, 805306368, 506
                    )
                } else {
                    // Neither the click action nor the button is built on this branch.
                    composer.H()
                }
            }
            else -> {
                val viewModel = source as MergeChatSuggestionsViewModel
                val highlightedIndex = host as androidx.compose.runtime.State<*>
                val itemBounds = sink as androidx.compose.runtime.snapshots.SnapshotStateMap<*, *>
                val styleState = environment as androidx.compose.runtime.State<*>
                val onItemClick = action as (Any?) -> Unit
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // The value of selectedItems is read below as a Map keyed by each item's b
                    // field.
                    val selectedItems = androidx.compose.runtime.o_2.c(viewModel.selectedItems, composer, 0)
                    (trackedState.value as Iterable<*>).forEachIndexed { index, element ->
                        val item = element as rc.b_2
                        // Items closer to the highlighted index grow and lift further
                        val highlighted = highlightedIndex.value as Int?
                        val scale = if (highlighted != null) {
                            // The distance from the highlighted index picks the target. With
                            // highlighted 3: index 3 gets 2.0, index 2 or 4 gets 1.5, index 1 or 5
                            // gets 1.25, and index 0, or 6 onward, stays 1.0.
                            when (abs(index - highlighted)) {
                                0 -> 2.0f
                                1 -> 1.5f
                                2 -> 1.25f
                                else -> 1.0f
                            }
                        } else {
                            // With no highlighted index, every item stays at scale 1.0 and, below,
                            // at offset 0.
                            1.0f
                        }
                        // The animation label is built from index and the text itemScale; the
                        // scale and offset animations share the same i_2.c arguments.
                        val animatedScale = androidx.compose.animation.core.d_2.b(
                            scale,
                            androidx.compose.animation.core.i_2.c(0.0f, 400.0f, null, 5),
                            af.l_2.e(index, "itemScale"),
                            null,
                            composer,
                            48,
                            20
                        )
                        val highlightedForOffset = highlightedIndex.value as Int?
                        val offset = if (highlightedForOffset != null) {
                            // These are the same distance bands as for scale, giving negative y
                            // offsets: with highlighted 3, index 3 gets -24, index 4 gets -16,
                            // index 5 gets -8 and index 7 gets 0.
                            when (abs(index - highlightedForOffset)) {
                                0 -> -24.0f
                                1 -> -16.0f
                                2 -> -8.0f
                                else -> 0.0f
                            }
                        } else {
                            0.0f
                        }
                        val animatedOffset = androidx.compose.animation.core.d_2.b(
                            offset,
                            androidx.compose.animation.core.i_2.c(0.0f, 400.0f, null, 5),
                            af.l_2.e(index, "itemTranslationY"),
                            null,
                            composer,
                            48,
                            20
                        )
                        // f_2 gets index, 1 and itemBounds. It is rebuilt only when
                        // composer.changed(index) is true or composer.B() returns Composer.Empty;
                        // itemBounds is not checked.
                        val indexChanged = composer.changed(index)
                        var boundsCallback = composer.B()
                        val empty = Composer.Empty
                        if (indexChanged || boundsCallback === empty) {
                            boundsCallback = androidx.compose.material3.internal.f_2(index, 1, itemBounds)
                            composer.t(boundsCallback)
                        }
                        val measuredModifier = androidx.compose.ui.layout.z0_2.a(
                            Modifier, boundsCallback as (Any?) -> Unit
                        )
                        // The layer block is rebuilt when the check on animatedScale or
                        // animatedOffset is true. It is applied on top of measuredModifier, so the
                        // bounds modifier comes first in the chain.
                        val transformChanged = composer.O(animatedScale) or composer.O(animatedOffset)
                        var layerBlock = composer.B()
                        if (transformChanged || layerBlock === empty) {
                            layerBlock = androidx.compose.foundation.lazy.grid.d0_2(animatedScale, 15, animatedOffset)
                            composer.t(layerBlock)
                        }
                        val layerModifier = androidx.compose.ui.graphics.p0_2.a(
                            measuredModifier, layerBlock as (Any?) -> Unit
                        )
                        // Each element gets its own node, with a measure policy from s.d and
                        // alignment a_2.a, followed by the same sequence of w3_2 calls used in
                        // ConversationBoxContent, applied to the layered modifier.
                        val measurePolicy = androidx.compose.foundation.layout.s.d(
                            androidx.compose.ui.d_2.a_2.a, false
                        )
                        val keyHash = composer.n().hashCode()
                        val localMap = composer.q()
                        val materialized = ComposedModifierKt.c(composer, layerModifier)
                        val factory = ComposeUiNode.Companion.b
                        if (composer.l() == null) {
                            f2.c_2.F()
                        }
                        composer.G()
                        if (composer.g()) {
                            composer.u(factory)
                        } else {
                            composer.r()
                        }
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                        androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                        androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                        androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                        val mode = PinnedItemMode.Default
                        val style = styleState.value as ItemStyle
                        val editingState = flagState
                        // An item shows as selected only while flagState is true and selectedItems
                        // maps item.b to a non-null value; with flagState false, every item is
                        // unselected whatever the map holds.
                        val selected = if (editingState.value as Boolean) {
                            (selectedItems.value as Map<*, *>)[item.b] != null
                        } else {
                            false
                        }
                        // There is no key check: the ac.b_2 object is built only when composer.B()
                        // returns Composer.Empty.
                        var itemFilter = composer.B()
                        if (itemFilter === empty) {
                            itemFilter = ac.b_2(23)
                            composer.t(itemFilter)
                        }
                        val size = PinnedItemSize.Standard
                        val isEditing = editingState.value as Boolean
                        // Mode Default and size Standard are the same for every item; style comes
                        // from environment, clicks go to onItemClick, and isEditing follows
                        // flagState's value.
                        PinnedItem(
                            item, 0.0f, false, mode, style, androidx.compose.ui.d_2.a_2.n, selected, false,
                            itemFilter as (Any?) -> Unit, onItemClick, size, true, isEditing, composer,
                            113446320, 54, 0
                        )
                        // Runs once per element, right after that element's PinnedItem.
                        composer.v()
                    }
                } else {
                    // No items or animations are produced on this pass.
                    composer.H()
                }
            }
        }
    }
}
