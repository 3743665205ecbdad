/*
 * Builds the inbox toolbar's spaces sheet and the parts inside it: the sheet itself, which cannot
 * hide while spaces are being edited, a section with an Edit/Save heading, a draggable list of
 * toolbar and overflow spaces, and an action row that shows only outside edit mode. Space rows and
 * placeholders are drawn by SurfaceBox, whose corner radii join consecutive spaces into one
 * rounded block. A drag goes from the reorder state through spacesReorderCallback to
 * SpacesOrderChange, which sends the staged order to the view model and raises orderChanged; Save
 * then persists or discards it. Callbacks are stored in the composer and rebuilt only when a value
 * they capture changes, and each composable ends by putting an object built from its arguments
 * into the scope's d field.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.inbox4.ui.components


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.e3_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.r9_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.vb_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.AutoArchiveTextButton
import com.fenlavel.chat.booper.settings.ToggleRowContent2
import com.fenlavel.chat.booper.settings.appearance.ResetPerChatContent
import com.fenlavel.chat.booper.ui.compose.components.SlotLambda
import com.fenlavel.chat.booper.ui.navigation.LocalNavigator
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.compose.search.view.SearchViewContentLambda
import com.fenlavel.conversation.ui.components.details.SpacesSheetLambda
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent
import com.fenlavel.inbox4.viewmodel.InboxToolbarViewModel as InboxViewModel
import com.fenlavel.theme.CornerRadii
import com.fenlavel.theme.Spacing
import locals.LocalInboxToolbarViewModel as LocalInboxViewModel
import sh.calvin.reorderable.lowered.ReorderableLazyListKt
import sh.calvin.reorderable.ReorderableItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import app.inbox.model.SpaceBarMenuItems as SpacesState
import java.util.ArrayList

/**
 * Static composables, called from the private lambda classes below; each takes its Composer and a
 * changed bitmask, which SectionTitle takes first and the others last.
 */
object InboxComponents2 {
    /**
     * Shows the spaces sheet. It keeps one editing MutableState and hands that same instance to
     * the confirm callback and to the sheet content (AutoArchiveTextButton), so whatever the
     * content writes there is what the confirm check reads. In the active branch the modifier
     * argument goes unused and the sheet gets the plain Modifier companion.
     */
    @JvmStatic
    fun SpacesFloatingButton(modifier: Modifier, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.i(-3658471)
        val dirty = changed or 0x36
        val sheetModifier: Modifier
        // dirty always contains 0x36, so dirty and 0x13 is 18 or 19: changed 0 gives 18 and a
        // false second argument, changed 1 gives 19 and true.
        if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
            val viewModel = composer.Q(LocalInboxViewModel)
            val empty = Composer.a_2.a
            var editingState = composer.B()
            // Built only when the value read back is the empty marker; otherwise the instance read
            // from the composer is used, so later passes share one flag.
            if (editingState === empty) {
                editingState = o_2.k(false)
                composer.t(editingState)
            }
            @Suppress("UNCHECKED_CAST")
            val isEditing = editingState as MutableState<Boolean>
            var confirmValueChange = composer.B()
            // Never rebuilt, and it doesn't need to be: it holds the MutableState itself and reads
            // .value on each call.
            if (confirmValueChange === empty) {
                confirmValueChange = SpacesSheetConfirmValueChange(isEditing)
                composer.t(confirmValueChange)
            }
            val sheetState = vb_2.f(confirmValueChange as Function1<*, *>, 54, composer, 0)
            val viewModelChanged = composer.D(viewModel)
            var onDismiss = composer.B()
            // Rebuilt when the view model from LocalInboxViewModel changes, so the dismiss event
            // goes to the current one.
            if (viewModelChanged || onDismiss === empty) {
                onDismiss = SpacesSheetDismiss(viewModel)
                composer.t(onDismiss)
            }
            val content = androidx.compose.runtime.internal.k_2.c(-1570776709, AutoArchiveTextButton(isEditing, 1), composer)
            sheetModifier = Modifier.a_2.c
            vb_2.a(onDismiss as Function0<*>, sheetModifier, sheetState, 0f, false, null, 0L, 0L, 0f, 0L, InboxComponentsSingletons.dragHandle, null, null, content, composer, 48, 3078, 7160)
        } else {
            // On a skip the passed modifier is kept, and that is what the restart object captures.
            composer.H()
            sheetModifier = modifier
        }
        val scope = composer.a0()
        if (scope != null) {
            scope.d = x0_2(changed, 10, sheetModifier) as (androidx.compose.runtime.Composer, Int) -> Unit
        }
    }

    /**
     * Draws a header's text over the full width. title adds 4 or 2 and modifier 32 or 16 to dirty,
     * whatever changed holds; only title's bits (dirty and 0xe) are passed on to li.b.
     */
    @JvmStatic
    fun SectionTitle(changed: Int, parentComposer: Composer, modifier: Modifier, title: String) {
        val composer = parentComposer.i(-1510197023)
        val dirty = (if (composer.O(title)) 4 else 2) or changed or (if (composer.O(modifier)) 32 else 16)
        // Worked: changed 0 with both arguments unchanged gives dirty 2|16 = 18, and 18 and 0x13
        // is 18, so the second argument is false; a changed title gives 4|16 = 20, 20 and 0x13 is
        // 16, so it is true.
        if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
            li.b(title, r2_2.h(SizeKt.e(modifier, 1f), 16f, 0f, 2), composer.Q(p2_2.a).q, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer.Q(rk_2.a).i, composer, dirty and 0xe, 0, 131064)
        } else {
            composer.H()
        }
        val scope = composer.a0()
        if (scope != null) {
            scope.d = SectionTitleRestart(changed, title, modifier)
        }
    }

    /**
     * state is the edit flag: it picks the heading text, is passed as enabled to the list and
     * hides the action row while true. The column holds, in order, the heading row, the list
     * weighted to fill the remaining height, and the animated action row.
     */
    @JvmStatic
    fun SpacesSection(state: MutableState<Boolean>, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.i(-235700580)
        if (composer.s(changed and 1, (changed and 3) != 2)) {
            val vm = composer.Q(LocalInboxViewModel)
            // spaces.main fills the list above OverflowHeader and spaces.overflow the part below
            // it.
            val spaces = o_2.c(vm.spacesState(), composer, 0).value as SpacesState
            val editingChanged = composer.c(state.value)
            val empty = Composer.a_2.a
            var orderChangedState = composer.B()
            // Reset whenever edit mode is toggled.
            if (editingChanged || orderChangedState === empty) {
                orderChangedState = o_2.k(java.lang.Boolean.FALSE)
                composer.t(orderChangedState)
            }
            @Suppress("UNCHECKED_CAST")
            val orderChanged = orderChangedState as MutableState<Boolean>
            val companion = Modifier.a_2.c
            val columnModifier = SizeKt.e(companion, 1f)
            val measurePolicy = e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.T()
            val materializedModifier = ComposedModifierKt.c(composer, columnModifier)
            val factory = ComposeUiNode.Companion.b
            composer.G()
            if (composer.S) {
                composer.u(factory)
            } else {
                composer.r()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            val title = if (state.value) androidx.camera.camera2.internal.a1_2.j(composer, -923145787, R.string.action_edit_spaces, composer, false) else androidx.camera.camera2.internal.a1_2.j(composer, -923065373, R.string.inbox_section_spaces, composer, false)
            val horizontalPadding = Spacing.contentHorizontal
            // SlotLambda is the leading slot and SpacesSectionActions the trailing one; both
            // capture the same state and orderChanged, so Save sees the flag that the drags of the
            // current edit session set.
            InboxComponentsSectionContent(title, r2_2.h(companion, horizontalPadding.value, 0f, 2),
                androidx.compose.runtime.internal.k_2.c(-1116810723, SlotLambda(state, 1, vm, orderChanged), composer),
                androidx.compose.runtime.internal.k_2.c(-873273860, SpacesSectionActions(state, orderChanged, vm), composer),
                composer, 3504)
            // main is reused when it is already an ArrayList; otherwise ArrayList(spaces.main)
            // makes a fresh copy on each pass, since SpacesReorderableList takes an ArrayList.
            val spaceList = (spaces.main as? ArrayList<InboxMenuEvent.SpaceSelected>) ?: ArrayList(spaces.main)
            val recentSpaceList = spaces.overflow
            val editing = state.value
            val paddedModifier = r2_2.h(companion, horizontalPadding.value, 0f, 2)
            val columnScope = i0_2.a
            // The list takes the column's remaining height (weight 1, filling).
            val modifier2 = with(columnScope) { paddedModifier.weight(1f, true) }
            // orderChanged is replaced whenever the edit flag changes, so entering or leaving edit
            // mode also builds a new SpacesOrderChange holding the fresh flag.
            val onMoveChanged = composer.D(vm) or composer.O(orderChanged)
            var onMove = composer.B()
            if (onMoveChanged || onMove === empty) {
                onMove = SpacesOrderChange(vm, orderChanged)
                composer.t(onMove)
            }
            SpacesReorderableList(spaceList, recentSpaceList, editing, modifier2, onMove as Function2<*, *, *>, composer, 0)
            val navigator = composer.Q(LocalNavigator)
            // The row shows only while state.value is false; it captures the navigator and view
            // model for its two buttons.
            AnimatedVisibilityKt.c(columnScope, !state.value, null, null, null, null,
                androidx.compose.runtime.internal.k_2.c(-1968234774, SpacesSheetActionRow(navigator, vm), composer), composer, 1572870, 30)
            composer.Y(true)
        } else {
            composer.H()
        }
        val scope = composer.a0()
        if (scope != null) {
            scope.d = ResetPerChatContent(state, changed) as (androidx.compose.runtime.Composer, Int) -> Unit
        }
    }

    /**
     * Tile for an empty section. Both corner flags are true, so all four corners take
     * CornerRadii.outer; defaults 8 leaves onClick to SurfaceBoxNoClick, and visible false makes
     * the tile not clickable.
     */
    @JvmStatic
    fun SpaceTitleBar(title: String, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.i(203847089)
        val dirty = (if (composer.O(title)) 4 else 2) or changed
        // Worked: changed 0 with title unchanged gives dirty 2, and 2 and 3 is 2, so the second
        // argument is false.
        if (composer.s(dirty and 1, (dirty and 3) != 2)) {
            SurfaceBox(true, true, SizeKt.i(Modifier.a_2.c, 52f, 0f, 2), null, false,
                androidx.compose.runtime.internal.k_2.c(581798322, SpaceTitleText(title), composer), composer, 221622, 8)
        } else {
            composer.H()
        }
        val scope = composer.a0()
        if (scope != null) {
            scope.d = SpaceTitleBarRestart(title, changed)
        }
    }

    // Top corners follow [enabled], bottom corners follow [selected]; [visible] controls whether the box is clickable.
    @JvmStatic
    fun SurfaceBox(enabled: Boolean, selected: Boolean, modifier: Modifier?, onClick: Function0<*>?, visible: Boolean, content: ComposableLambdaImpl, parentComposer: Composer, changed: Int, defaults: Int) {
        val composer = parentComposer.i(1972923777)
        var dirty = if ((changed and 6) == 0) (if (composer.c(enabled)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.c(selected)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.O(modifier)) 256 else 128)
        }
        val onClickDefault = defaults and 8
        var currentOnClick = onClick
        if (onClickDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.D(onClick)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.c(visible)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.D(content)) 131072 else 65536)
        }
        if (composer.s(dirty and 1, (dirty and 0x12493) != 74898)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.a_2.c
            }
            if (onClickDefault != 0) {
                // The no-op click is stored once, so the default onClick is the same object on
                // every pass.
                var remembered = composer.B()
                if (remembered === Composer.a_2.a) {
                    remembered = SurfaceBoxNoClick
                    composer.t(remembered)
                }
                currentOnClick = remembered as Function0<*>
            }
            // The radii animate, so a row that becomes the first of its run (enabled turning true)
            // eases its top corners from CornerRadii.inner to CornerRadii.outer.
            val topRadius = runComposable(composer, 0) { androidx.compose.animation.core.animateDpAsState(if (enabled) CornerRadii.outer else CornerRadii.inner) }.value
            val bottomRadius = runComposable(composer, 0) { androidx.compose.animation.core.animateDpAsState(if (selected) CornerRadii.outer else CornerRadii.inner) }.value
            // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so both top
            // corners use topRadius and both bottom corners use bottomRadius.
            val shape = androidx.compose.foundation.shape.RoundedCornerShape(topRadius, topRadius, bottomRadius, bottomRadius)
            val it = SizeKt.e(currentModifier as Modifier, 1f)
            // Order of the chain: fill the width, background in the shape, clip to it, clickable
            // gated by visible with currentOnClick, then r2_2.g(16f, 12f).
            val modifier3 = r2_2.g(androidx.compose.foundation.lowered.ClickableKt.c(BackgroundKt.b(composer.Q(p2_2.a).J, it, shape).clip(shape), visible, null, currentOnClick as Function0<*>, 14), 16f, 12f)
            // content's slot in dirty (0x30000 bits) moves down twice by 6: a changed content sets
            // 131072, which becomes 2048 here and 32 in the call below, giving 32|6 = 38.
            val rowFlags = ((dirty shr 6) and 0x1c00) or 0x180
            val measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer, 48)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.T()
            val materializedModifier = ComposedModifierKt.c(composer, modifier3)
            val factory = ComposeUiNode.Companion.b
            composer.G()
            if (composer.S) {
                composer.u(factory)
            } else {
                composer.r()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            content.invoke(e3_2.a, composer, ((rowFlags shr 6) and 0x70) or 6)
            composer.Y(true)
        } else {
            composer.H()
        }
        val scope = composer.a0()
        if (scope != null) {
            // Captures the modifier and onClick as resolved above, along with the original changed
            // and defaults.
            scope.d = SectionContent(enabled, selected, currentModifier, currentOnClick, visible, content, changed, defaults) as (androidx.compose.runtime.Composer, Int) -> Unit
        }
    }

    /**
     * Lays two buttons out in a row with spacing k_2.g(16f). The icon button gets
     * onIconButtonClick and iconButtonContent, and the wide button gets onButtonClick and
     * buttonContent; both use the same four colour-scheme values and the shared 48f buttonSize.
     */
    @JvmStatic
    fun ActionButtons(onIconButtonClick: Function0<*>, onButtonClick: Function0<*>, modifier: Modifier, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.i(-42624218)
        val dirty = changed or (if (composer.D(onIconButtonClick)) 4 else 2) or (if (composer.D(onButtonClick)) 32 else 16)
        // Only the two callbacks are compared. With changed 0 and both the same, dirty is 18, and
        // 18 and 0x93 is 18, not 146, so the body runs; a skip also needs 128 from changed.
        if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
            val measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(16f), androidx.compose.ui.d_2.a_2.j, composer, 6)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.T()
            val materializedModifier = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            composer.G()
            if (composer.S) {
                composer.u(factory)
            } else {
                composer.r()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            val buttonSize = 48f
            val companion = Modifier.a_2.c
            val iconButtonModifier = SizeKt.o(companion, buttonSize)
            val circle = a1.f_2.a
            val colorScheme = p2_2.a
            r9_2.b(onIconButtonClick, iconButtonModifier, false,
                l9_2(composer.Q(colorScheme).H, composer.Q(colorScheme).q, composer.Q(colorScheme).E, composer.Q(colorScheme).s),
                circle, InboxComponentsSingletons.iconButtonContent, composer, (dirty and 0xe) or 0x180030, 20)
            // onButtonClick's bits (32 or 16) shift right by 3 to 4 or 2, the first slot of
            // d1_2.d.
            androidx.compose.material3.d1_2.d(onButtonClick, SizeKt.e(SizeKt.g(companion, buttonSize), 1f), false, null,
                androidx.compose.material3.v0_2(composer.Q(colorScheme).H, composer.Q(colorScheme).q, composer.Q(colorScheme).E, composer.Q(colorScheme).s),
                null, InboxComponentsSingletons.buttonContent, composer, ((dirty shr 3) and 0xe) or 0x30000030, 492)
            composer.Y(true)
        } else {
            composer.H()
        }
        val scope = composer.a0()
        if (scope != null) {
            scope.d = SearchViewContentLambda(onIconButtonClick, onButtonClick, modifier, changed, 3) as (androidx.compose.runtime.Composer, Int) -> Unit
        }
    }

    /**
     * Turns the two space lists into one row list, gives it a lazy list state shared with the
     * reorder state, and passes both to SpacesListContent, which emits the rows.
     */
    @JvmStatic
    fun SpacesReorderableList(spaces: ArrayList<InboxMenuEvent.SpaceSelected>, overflowSpaces: List<InboxMenuEvent.SpaceSelected>, enabled: Boolean, modifier: Modifier, onMove: Function2<*, *, *>, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.i(1749540969)
        val dirty = changed or (if (composer.D(spaces)) 4 else 2) or (if (composer.D(overflowSpaces)) 32 else 16) or (if (composer.c(enabled)) 256 else 128) or (if (composer.O(modifier)) 2048 else 1024) or (if (composer.D(onMove)) 16384 else 8192)
        if (composer.s(dirty and 1, (dirty and 0x2493) != 9362)) {
            val vm = composer.Q(LocalInboxViewModel)
            val listsChanged = composer.O(spaces) or composer.O(overflowSpaces)
            val empty = Composer.a_2.a
            var remembered = composer.B()
            if (listsChanged || remembered === empty) {
                // Worked: spaces [A, B] and an empty overflow give [SpacesHeader, A, B,
                // OverflowHeader, OverflowPlaceholder], five rows. The list is rebuilt only when
                // either input list changes.
                remembered = buildList<InboxItem> {
                    add(InboxItem.SpacesHeader)
                    if (spaces.isEmpty()) {
                        add(InboxItem.EmptyPlaceholder)
                    } else {
                        addAll(spaces.map { space -> InboxItem.SpaceItem(space) })
                    }
                    add(InboxItem.OverflowHeader)
                    if (overflowSpaces.isEmpty()) {
                        add(InboxItem.OverflowPlaceholder)
                    } else {
                        addAll(overflowSpaces.map { space -> InboxItem.SpaceItem(space) })
                    }
                }
                composer.t(remembered)
            }
            val items = remembered as List<*>
            val localState = androidx.compose.foundation.lazy.v0_2.a(0, 0, composer, 0, 3)
            // onMove has 16384 in dirty when its comparison found a change, so the drag callback
            // is rebuilt for new items or a new onMove.
            val onMoveChanged = composer.D(items) or ((dirty and 0xe000) == 16384)
            var reorderCallback = composer.B()
            if (onMoveChanged || reorderCallback === empty) {
                reorderCallback = spacesReorderCallback(items, onMove)
                composer.t(reorderCallback)
            }
            // localState is passed here and to the list below, so drag positions refer to the same
            // list being shown.
            val reorderable = ReorderableLazyListKt.c(localState, reorderCallback as Function3<*, *, *, *>, composer)
            val arrangement = androidx.compose.foundation.layout.k_2.g(2f)
            val contentPadding = r2_2.b(0f, 8f, 0f, 16f, 5)
            // (dirty and 0x380) == 256 holds when enabled compared changed, so toggling edit mode
            // rebuilds the content with the new flag.
            val contentChanged = composer.D(items) or ((dirty and 0x380) == 256) or composer.O(reorderable) or composer.D(vm)
            var listContent = composer.B()
            if (contentChanged || listContent === empty) {
                listContent = SpacesListContent(items, enabled, reorderable, vm)
                composer.t(listContent)
            }
            // modifier's 2048 or 1024 shifts right by 9 to 4 or 2, the list's first slot.
            androidx.compose.foundation.lazy.d_2.a(modifier, localState, contentPadding, false, arrangement, null, null, false, null, listContent as Function1<*, *>, composer, ((dirty shr 9) and 0xe) or 0x6180, 488)
        } else {
            composer.H()
        }
        val scope = composer.a0()
        if (scope != null) {
            scope.d = ToggleRowContent2(spaces, overflowSpaces, enabled, modifier, onMove, changed) as (androidx.compose.runtime.Composer, Int) -> Unit
        }
    }

    /**
     * One space tile. Its corners come from enabled and selected, and it can be tapped only when
     * visible is false, because visible is inverted into SurfaceBox. The modifier (the drag
     * handle) goes to the row content, not to SurfaceBox.
     */
    @JvmStatic
    fun SpaceListItem(space: InboxMenuEvent.SpaceSelected, enabled: Boolean, selected: Boolean, onClick: Function0<*>, visible: Boolean, modifier: Modifier, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.i(2005847139)
        val dirty = changed or (if (composer.O(space)) 4 else 2) or (if (composer.c(enabled)) 32 else 16) or (if (composer.c(selected)) 256 else 128) or (if (composer.D(onClick)) 2048 else 1024) or (if (composer.c(visible)) 16384 else 8192) or (if (composer.O(modifier)) 131072 else 65536)
        if (composer.s(dirty and 1, (dirty and 0x12493) != 74898)) {
            val spaceRow: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { SpacesSheetLambda(space, visible, modifier) }
            val content = androidx.compose.runtime.internal.k_2.c(-1655343038, spaceRow, composer)
            val shifted = dirty shr 3
            // Worked: enabled's 32 or 16 shifted right by 3 gives 4 or 2 (SurfaceBox's first
            // slot), and selected's 256 or 128 gives 32 or 16. onClick keeps its 0x1c00 bits, and
            // 0x30000 fills content's slot, so SurfaceBox doesn't compare content; defaults 4
            // defaults the null modifier.
            SurfaceBox(enabled, selected, null, onClick, !visible, content, composer, (shifted and 0x70) or ((shifted and 0xe) or 0x30000) or (dirty and 0x1c00), 4)
        } else {
            composer.H()
        }
        val scope = composer.a0()
        if (scope != null) {
            scope.d = InboxItemContent(space, enabled, selected, onClick, visible, modifier, changed) as (androidx.compose.runtime.Composer, Int) -> Unit
        }
    }
}

// The drag callback of the spaces list: a move between rows reorders the list and hands the
// spaces' new order (toolbar, overflow) to onMove.
@Suppress("UNCHECKED_CAST")
private fun spacesReorderCallback(items: List<*>, onMove: Function2<*, *, *>): suspend (androidx.compose.foundation.lazy.LazyListItemInfo, androidx.compose.foundation.lazy.LazyListItemInfo) -> Unit =
    { from, to -> reorderSpaceItems(items as List<InboxItem>, from, to, onMove as (List<String>, List<String>) -> Unit) }

/**
 * Calls SpaceTitleBar again with the stored title; force is ignored, and changed with its lowest
 * bit set goes through ag.m_2.Z.
 */
private class SpaceTitleBarRestart(private val title: String, private val changed: Int) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        InboxComponents2.SpaceTitleBar(title, composer, ag.m_2.Z(changed or 1))
    }
}

/**
 * Same as above for SectionTitle, keeping its argument order with changed first.
 */
private class SectionTitleRestart(private val changed: Int, private val title: String, private val modifier: Modifier) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        InboxComponents2.SectionTitle(ag.m_2.Z(changed or 1), composer, modifier, title)
    }
}

// The section's heading row (TwoSlotRow) run from the lowered section with its two slot lambdas.
@Suppress("UNCHECKED_CAST")
private fun InboxComponentsSectionContent(title: String, modifier: Modifier, leading: Any, trailing: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
    // changed goes unused; the two slots are cast to BoxScope content for TwoSlotRow.
    androidx.compose.runtime.lowered.runComposable(composer, 0) {
        TwoSlotRow(title, modifier, leading as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.() -> Unit, trailing as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.() -> Unit)
    }
}

// A drag in the spaces list stages the new order (toolbar, overflow) and marks the order changed.
private class SpacesOrderChange(
    private val viewModel: InboxViewModel,
    private val orderChanged: androidx.compose.runtime.MutableState<Boolean>,
) : (List<String>, List<String>) -> Unit {
    /**
     * The two lists are the new orders from reorderSpaceItems. orderChanged stays true until
     * SpacesSection replaces it on the next edit toggle.
     */
    override fun invoke(order: List<String>, overflowOrder: List<String>) {
        viewModel.onEvent(com.fenlavel.inbox4.viewmodel.InboxEvent.UpdateToolbarSpacesOrder(order, overflowOrder))
        orderChanged.value = true
    }
}

/**
 * The spaces section's trailing action: Edit opens edit mode; Save leaves it, storing the staged
 * order when a drag changed it and dropping the staged order otherwise.
 */
private class SpacesSectionActions(
    private val editing: androidx.compose.runtime.MutableState<Boolean>,
    private val orderChanged: androidx.compose.runtime.MutableState<Boolean>,
    private val viewModel: InboxViewModel,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        androidx.compose.runtime.lowered.runComposable(composer as androidx.compose.runtime.Composer, 0) {
            androidx.compose.material3.TextButton(onClick = {
                if (editing.value) {
                    viewModel.onEvent(
                        if (orderChanged.value) com.fenlavel.inbox4.viewmodel.InboxEvent.PersistPendingToolbarSpaceChanges
                        else com.fenlavel.inbox4.viewmodel.InboxEvent.DiscardPendingToolbarSpaceChanges,
                    )
                }
                editing.value = !editing.value
            }) {
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(if (editing.value) R.string.action_save else R.string.action_edit))
            }
        }
        return Unit
    }
}

// Closing the spaces sheet tells the toolbar view model, which hides it.
private class SpacesSheetDismiss(private val viewModel: InboxViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(com.fenlavel.inbox4.viewmodel.InboxEvent.DismissSpacesBottomSheet)
    }
}

// While the spaces are being edited the sheet doesn't hide, so a swipe can't drop the staged order.
private class SpacesSheetConfirmValueChange(private val isEditing: MutableState<Boolean>) : (androidx.compose.material3.SheetValue) -> Boolean {
    /**
     * Worked: Hidden while editing gives false and is refused; Hidden while not editing gives
     * true; any other value gives true.
     */
    override fun invoke(value: androidx.compose.material3.SheetValue): Boolean =
        value != androidx.compose.material3.SheetValue.Hidden || !isEditing.value
}

// SurfaceBox's default click action: nothing.
private object SurfaceBoxNoClick : () -> Unit {
    override fun invoke() {}
}

// The lambdas the spaces sheet names: its drag handle and the action row's icon and button
// contents (settings, create label).
private object InboxComponentsSingletons {
    val dragHandle: ComposableLambdaImpl = ComposableLambdaImpl(-1394470141, false, SheetSlot(0))
    val iconButtonContent: ComposableLambdaImpl = ComposableLambdaImpl(-1058447326, false, SheetSlot(1))
    val buttonContent: ComposableLambdaImpl = ComposableLambdaImpl(1926313577, false, SheetSlot(2))
}

/**
 * kind 0 is the drag handle and kind 1 the settings icon; any other kind (2 here) shows the
 * create-label text.
 */
private class SheetSlot(private val kind: Int) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        androidx.compose.runtime.lowered.runComposable(composer as androidx.compose.runtime.Composer, 0) {
            when (kind) {
                0 -> androidx.compose.material3.BottomSheetDefaults.DragHandle()
                1 -> androidx.compose.material3.Icon(
                    Icons.Outlined.Settings,
                    androidx.compose.ui.res.stringResource(R.string.action_edit_spaces),
                )
                else -> androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.action_create_label))
            }
        }
        return Unit
    }

    // Button contents are RowScope lambdas: (scope, composer, changed).
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = invoke(composer, changed)
}

// A space tile's title (SpaceTitleBar's SurfaceBox content).
private class SpaceTitleText(private val title: String) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        androidx.compose.runtime.lowered.runComposable(composer as androidx.compose.runtime.Composer, 0) {
            androidx.compose.material3.Text(
                title,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
            )
        }
        return Unit
    }
}

// Under the spaces list while not editing: the settings button opens the chat accounts settings,
// the wide button starts a new label.
private class SpacesSheetActionRow(private val navigator: Navigator, private val viewModel: InboxViewModel) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * ActionButtons takes the icon button's action first and the wide button's second. Each
     * wide-button tap makes a new random UUID string for EditLabelArgs, passed with true and
     * navigateTo's false.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        InboxComponents2.ActionButtons(
            { viewModel.onEvent(com.fenlavel.inbox4.viewmodel.InboxEvent.SpacesPopupItemTap(InboxMenuEvent.InboxMenuAction.Settings)) },
            {
                navigator.navigateTo(
                    com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDetailsDestination(
                        com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs(java.util.UUID.randomUUID().toString(), true),
                    ),
                    false,
                )
            },
            Modifier.padding(horizontal = Spacing.contentHorizontal, vertical = 8.dp),
            composer as Composer,
            0,
        )
        return Unit
    }
}

// The spaces sheet's list: the two headers, the spaces (draggable by their handle while editing,
// else a tap picks the space) and an empty section's placeholder. Keys are the spaces' stable ids,
// the headers' and placeholders' names.
private class SpacesListContent(
    private val items: List<*>,
    private val editing: Boolean,
    private val reorderable: sh.calvin.reorderable.ReorderableLazyListState,
    private val viewModel: InboxViewModel,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        @Suppress("UNCHECKED_CAST")
        val rows = items as List<InboxItem>
        rows.forEachIndexed { index, item ->
            val key: Any = if (item is InboxItem.SpaceItem) item.item.space.stableId else item.toString()
            scope.item(key) {
                // Every row, headers and placeholders too, sits in a ReorderableItem with the same
                // key as its lazy item, but only space rows get draggableHandle.
                ReorderableItem(reorderable, key) { _ ->
                    val composer = androidx.compose.runtime.currentComposer
                    when (item) {
                        is InboxItem.Header -> InboxComponents2.SectionTitle(
                            0, composer,
                            if (index == 0) Modifier.padding(bottom = 10.dp) else Modifier.padding(vertical = 10.dp),
                            androidx.compose.ui.res.stringResource(item.title),
                        )
                        is InboxItem.SpaceItem -> InboxComponents2.SpaceListItem(
                            item.item,
                            rows.getOrNull(index - 1) !is InboxItem.SpaceItem,
                            rows.getOrNull(index + 1) !is InboxItem.SpaceItem,
                            { viewModel.onEvent(com.fenlavel.inbox4.viewmodel.InboxEvent.SpacesPopupItemTap(item.item)) },
                            editing,
                            Modifier.draggableHandle(),
                            composer, 0,
                        )
                        InboxItem.EmptyPlaceholder -> InboxComponents2.SpaceTitleBar(
                            androidx.compose.ui.res.stringResource(R.string.spaces_toolbar_empty_placeholder), composer, 0,
                        )
                        InboxItem.OverflowPlaceholder -> InboxComponents2.SpaceTitleBar(
                            androidx.compose.ui.res.stringResource(R.string.spaces_toolbar_empty_overflow_placeholder), composer, 0,
                        )
                    }
                }
            }
        }
    }
}
