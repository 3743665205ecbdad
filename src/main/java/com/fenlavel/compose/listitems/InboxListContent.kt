/*
 * Lays out the inbox item list inside a BoxWithConstraints scope. The constructor stores a list
 * state, the items, three callbacks and a second list in untyped fields. invoke casts these back
 * and works out whether the scope changed. It rebuilds a MessageComposerListContent only when one
 * of its inputs changed, then passes it with fixed padding and spacing to lazy.d_2.b.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerListContent
import app.inbox.InboxPreview

/**
 * Content for the inbox list: mode 1 renders the item list inside BoxWithConstraints (mode 0, the
 * title row of an inbox item, is in InboxListContentUnbuilt.kt: nothing constructs it).
 */
class InboxListContent : Function3<Any, Composer, Int, Unit> {
    val mode: Int
    /**
     * These fields are typed Any? and cast back in invoke. The casts hold only because the sole
     * constructor stores a LazyListState, two Lists and callbacks here.
     */
    val state: Any?
    val data: Any?
    val action: (Any?) -> Unit
    val secondary: Any?
    val tertiary: Any?
    val options: Any?

    constructor(
        state: LazyListState,
        data: List<*>,
        action: (Any?) -> Unit,
        secondary: (Any?) -> Unit,
        tertiary: List<*>,
        options: (Any?) -> Unit,
    ) {
        mode = 1
        this.state = state
        this.data = data
        this.action = action
        this.secondary = secondary
        this.tertiary = tertiary
        this.options = options
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        // Mode 1 takes the list branch.
        when (mode) {
            else -> {
                val listState = this.state as LazyListState
                val items = this.data as List<*>
                val secondary = this.secondary as (Any?) -> Unit
                val itemList = this.tertiary as List<*>
                val options = this.options as (Any?) -> Unit
                // The receiver must be a BoxWithConstraintsScope, or this cast throws
                // ClassCastException.
                val constraintsScope = receiver as BoxWithConstraintsScope
                var flags = changed
                // When bits 6 of changed are clear, the caller gave no answer about the scope, so
                // composer.changed is asked instead. It records 4 if the scope changed and 2 if
                // not. For example, changed = 0 becomes 2 or 4.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(constraintsScope)) 4 else 2)
                }
                // With flags = 4, the second argument computes 4 and 0x13 = 4, which is not 18, so
                // it is true. It is false only when the bits 0x13 of flags equal 18, as with flags
                // = 18.
                if (composer.s(flags and 1, (flags and 0x13) != 18)) {
                    val spacing = androidx.compose.foundation.layout.k_2.g(8f)
                    val padding = 16f
                    val contentPadding = r2_2.b(padding, padding, padding, 0.0f, 8)
                    val itemsChanged = composer.changedInstance(items)
                    val action = this.action
                    // Every check is joined with the non-short-circuit or, so each
                    // composer.changed call runs and updates its slot on every pass. The last term
                    // is true when flags carries 4, the scope-changed marker set above.
                    val contentChanged = itemsChanged or composer.changed(action) or composer.changed(secondary) or
                        composer.changedInstance(itemList) or composer.changed(options) or ((flags and 0xe) == 4)
                    var listContent = composer.rememberedValue()
                    // Reusing the remembered content keeps one instance for the list as long as
                    // items, itemList, action, secondary, options and the scope stay unchanged.
                    if (contentChanged || listContent === Composer.Empty) {
                        listContent = MessageComposerListContent(items, itemList, action, secondary, options, constraintsScope)
                        composer.updateRememberedValue(listContent)
                    }
                    androidx.compose.foundation.lazy.d_2.b(
                        null,
                        listState,
                        contentPadding,
                        spacing,
                        null,
                        null,
                        false,
                        null,
                        listContent as (Any?) -> Unit,
                        composer,
                        24960,
                        489,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
