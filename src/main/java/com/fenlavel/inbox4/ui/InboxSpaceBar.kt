/*
 * Builds pieces of the inbox top bar. SpaceHeader animates between InboxSpace values, with content
 * tinted by accentColor. InboxFilterBar lays out a padded full-width row: a square filter button,
 * a weighted center area and a square search button. InboxFilterBar reads the InboxViewModel from
 * InboxLocals and collects selectedSpace, menuState and secondaryFilter from it. The filter
 * button's colors animate whenever secondaryFilter isn't All, and each button gets a click lambda
 * built from the viewModel. Each function runs its body only when s allows it and otherwise calls
 * H. Afterwards a non-null scope from a0 receives a restart object in d. Icon vectors are built at
 * most once per empty cache field and stored in static caches.
 */
package com.fenlavel.inbox4.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.g3_2
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import checks.Preconditions
import clicks.ClickModifiers
import clipping.ClipModifiers
import com.fenlavel.inbox4.viewmodel.InboxSecondaryFilter
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.InboxViewModel
import icons.FilterListIconCache
import icons.SearchIconCache
import io.Func0
import locals.InboxLocals
import shadows.ShadowSpec
import shapes.Shapes
import spacing.Spacers
import unnamed.InboxViewModelAction

object InboxSpaceBar {
    @JvmField
    val BarHeight: Float = 56f

    @JvmField
    val BarInset: Float = 0f

    @JvmField
    val BarSpacing: Float = 10f

    /**
     * Passes space and modifier to AnimatedContentKt.b. The per-space content comes from
     * SpaceHeaderContent, which captures accentColor.
     */
    @JvmStatic
    fun SpaceHeader(
        space: InboxSpace,
        accentColor: Long,
        modifier: Modifier,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // The restart composer is opened with i under a fixed key. The a0 call at the end runs on
        // both the skip and run paths.
        val restartComposer = composer.i(-240190572)
        // Each parameter contributes one of two bits: space gives 4 or 2, accentColor 32 or 16,
        // modifier 256 or 128, depending on what O or f report. These are OR-ed onto changed.
        val dirty = changed or (if (restartComposer.O(space)) 4 else 2) or
            (if (restartComposer.f(accentColor)) 32 else 16) or
            (if (restartComposer.O(modifier)) 256 else 128)
        // 0x93 is 147 and 146 is 2|16|128. So if all three parameters report their low bit and bit
        // 1 is clear, s gets false. Example: space reporting 4 gives 4|16|128, which masks to 144,
        // so s gets true.
        if (restartComposer.s(dirty and 1, (dirty and 0x93) != 146)) {
            // The flags keep space's bits from 0xe and move modifier's bits down into 0x70.
            // Example: dirty with 256 gives (256 shr 3) and 0x70 = 32. accentColor's bits land
            // outside 0x70 and are dropped, since accentColor only reaches the captured content.
            AnimatedContentKt.b(
                space,
                modifier,
                null,
                null,
                null,
                null,
                androidx.compose.runtime.internal.k_2.c(-117838661, SpaceHeaderContent(accentColor), restartComposer),
                restartComposer,
                (dirty and 0xe) or 0x180000 or ((dirty shr 3) and 0x70),
                60,
            )
        } else {
            restartComposer.H()
        }
        // Stores an object built from the original arguments and the unmodified changed, not
        // dirty.
        val scope = restartComposer.a0()
        if (scope != null) {
            scope.d = SpaceHeaderRestart(space, accentColor, modifier, changed)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun InboxFilterBar(composer: androidx.compose.runtime.Composer, changed: Int) {
        val restartComposer = composer.i(-348793366)
        // The bar has no parameters of its own, so only bit 1 and whether changed is non-zero
        // reach s.
        if (restartComposer.s(changed and 1, changed != 0)) {
            // The cast throws if LocalInboxViewModel holds anything other than an InboxViewModel.
            // selectedSpace and menuState are collected here and passed to the center content.
            val viewModel = restartComposer.Q(InboxLocals.LocalInboxViewModel) as InboxViewModel
            val selectedSpace = androidx.compose.runtime.o_2.c(viewModel.selectedSpace, restartComposer, 0)
            val menuState = androidx.compose.runtime.o_2.c(viewModel.menuState, restartComposer, 0)
            val companion = Modifier.a_2.c
            val fullWidth = SizeKt.e(companion, 1f)
            val edgePadding = 8f
            // The row spans the full width with edgePadding 8 applied through r2_2.h. Its policy
            // comes from a3_2.a with flags 54.
            val rowModifier = r2_2.h(fullWidth, edgePadding, 0f, 2)
            val rowMeasurePolicy = a3_2.a(
                androidx.compose.foundation.layout.k_2.e,
                androidx.compose.ui.d_2.a_2.k,
                restartComposer,
                54,
            )
            val rowKeyHash = restartComposer.T.hashCode()
            val rowLocalMap = restartComposer.T()
            val rowMaterialized = ComposedModifierKt.c(restartComposer, rowModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            restartComposer.G()
            // This file reads S as a property where the overlay calls g(), but the order is the
            // same: G, create or reuse, then policy, locals, key hash, init and modifier.
            if (restartComposer.S) {
                restartComposer.u(nodeFactory)
            } else {
                restartComposer.r()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            w3_2.d(restartComposer, setMeasurePolicy, rowMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            w3_2.d(restartComposer, setLocalMap, rowLocalMap)
            val setKeyHash = ComposeUiNode.Companion.i
            w3_2.b(restartComposer, rowKeyHash, setKeyHash)
            val initNode = ComposeUiNode.Companion.j
            w3_2.c(restartComposer, initNode)
            val setModifier = ComposeUiNode.Companion.d
            w3_2.d(restartComposer, setModifier, rowMaterialized)
            val colorSchemeLocal = p2_2.a
            // surfaceColor is the resting filter background and the search background, and it is
            // also passed to the center content. tintedColor is color q passed through e0_2.c with
            // 0.1f.
            val surfaceColor = (restartComposer.Q(colorSchemeLocal) as o2_2).h
            val tintedColor = androidx.compose.ui.graphics.e0_2.c(
                (restartComposer.Q(colorSchemeLocal) as o2_2).q,
                0.1f,
                0f,
                0f,
                0f,
                14,
            )
            val filterActive: Boolean
            // An identity comparison: any secondaryFilter value other than the All instance marks
            // the filter active.
            if (androidx.compose.runtime.o_2.c(viewModel.secondaryFilter, restartComposer, 0).value !== InboxSecondaryFilter.All) {
                filterActive = true
            } else {
                filterActive = false
            }
            val targetBackground: Long
            if (filterActive) {
                // Each branch opens with P under its own key and closes with Y(false), so the
                // calls pair up on both paths.
                restartComposer.P(-1937940755)
                targetBackground = (restartComposer.Q(colorSchemeLocal) as o2_2).a
                restartComposer.Y(false)
            } else {
                restartComposer.P(-1937939431)
                restartComposer.Y(false)
                targetBackground = surfaceColor
            }
            // The chosen target is animated through p0_2.a and unwrapped from its e0_2 value. When
            // filterActive changes, the background moves between colors a and h through that
            // animation.
            val filterBackground = (
                androidx.compose.animation.p0_2.a(targetBackground, null, null, restartComposer, 0, 14)
                    .value as androidx.compose.ui.graphics.e0_2
                ).a
            val targetTint: Long
            // The active tint is color b; the inactive tint is q, the same base color used for
            // tintedColor.
            if (filterActive) {
                restartComposer.P(-1937934481)
                targetTint = (restartComposer.Q(colorSchemeLocal) as o2_2).b
                restartComposer.Y(false)
            } else {
                restartComposer.P(-1937932273)
                targetTint = (restartComposer.Q(colorSchemeLocal) as o2_2).q
                restartComposer.Y(false)
            }
            val filterTint = (
                androidx.compose.animation.p0_2.a(targetTint, null, null, restartComposer, 0, 14)
                    .value as androidx.compose.ui.graphics.e0_2
                ).a
            // Both buttons are 48 squares that use one rectangle for the shadow, background and
            // clip. Each shadow spec takes edgePadding 8 as its first value.
            val buttonSize = 48f
            val filterSquare = SizeKt.o(companion, buttonSize)
            val rectangle = Shapes.rectangle
            val filterShadow = ShadowSpec(edgePadding, androidx.activity.compose.d0_2.h(855638016), 0f, 0L, 60)
            val filterButtonModifier = ClipModifiers.clip(
                BackgroundKt.b(
                    filterBackground,
                    filterSquare.then(androidx.compose.ui.draw.u_2(rectangle, filterShadow)),
                    rectangle,
                ),
                rectangle,
            )
            // The click lambda is rebuilt when D reports viewModel or when B yields empty, so it
            // is always built from the viewModel passed to D on that pass.
            val viewModelChanged = restartComposer.D(viewModel)
            var onFilterClick = restartComposer.B()
            val empty = androidx.compose.runtime.Composer.a_2.a
            if (viewModelChanged || onFilterClick === empty) {
                onFilterClick = androidx.activity.g_2(viewModel, 17)
                restartComposer.t(onFilterClick)
            }
            val filterClickable = ClickModifiers.clickable(filterButtonModifier, false, null, null, onFilterClick as Func0<Unit>, 15)
            val topStart = androidx.compose.ui.d_2.a_2.a
            val filterMeasurePolicy = androidx.compose.foundation.layout.s.d(topStart, false)
            val filterKeyHash = restartComposer.T.hashCode()
            val filterLocalMap = restartComposer.T()
            val filterMaterialized = ComposedModifierKt.c(restartComposer, filterClickable)
            restartComposer.G()
            if (restartComposer.S) {
                restartComposer.u(nodeFactory)
            } else {
                restartComposer.r()
            }
            w3_2.d(restartComposer, setMeasurePolicy, filterMeasurePolicy)
            w3_2.d(restartComposer, setLocalMap, filterLocalMap)
            androidx.camera.core.k0_2.n(filterKeyHash, restartComposer, setKeyHash, restartComposer, initNode)
            w3_2.d(restartComposer, setModifier, filterMaterialized)
            // The vector is built only when the cache field is null and is then stored there, so
            // later passes reuse it.
            var filterIcon = FilterListIconCache.cached
            if (filterIcon == null) {
                val iconBuilder = androidx.compose.ui.graphics.vector.c_2.a_2(
                    "Outlined.FilterList",
                    24f,
                    24f,
                    24f,
                    24f,
                    0L,
                    0,
                    false,
                    96,
                )
                val fill = androidx.compose.ui.graphics.k1_2(androidx.compose.ui.graphics.e0_2.b)
                val path = androidx.compose.ui.graphics.vector.d_2()
                path.h(10f, 18f)
                path.e(4f)
                path.m(-2f)
                path.e(-4f)
                path.m(2f)
                path.a()
                path.h(3f, 6f)
                path.m(2f)
                path.e(18f)
                g3_2.j(path, 21f, 6f, 3f, 6f)
                path.h(6f, 13f)
                path.e(12f)
                path.m(-2f)
                path.f(6f, 11f)
                path.m(2f)
                path.a()
                androidx.compose.ui.graphics.vector.c_2.a_2.a(iconBuilder, path.a, fill)
                filterIcon = iconBuilder.b()
                FilterListIconCache.cached = filterIcon
            }
            val boxScope = BoxScopeInstance.a
            val center = androidx.compose.ui.d_2.a_2.e
            // The icon is centered and sized at 0.4 of the box and takes the animated filterTint.
            // The search icon instead passes 0L with 8 as its last flag.
            v9_2.b(filterIcon, null, SizeKt.c(boxScope.align(companion, center), 0.4f), filterTint, restartComposer, 48, 0)
            // Closes the filter box; the row stays open for the spacer, the center area and the
            // search button.
            restartComposer.Y(true)
            val spacerHeight = SizeKt.b(companion, edgePadding, 0f, 2)
            val spacerWidth = 2f
            Spacers.spacer(restartComposer, SizeKt.u(spacerHeight, spacerWidth, 0f, 2))
            // Guards the 1.0 weight given to a2_2 below; a value not greater than zero would throw
            // IllegalArgument.
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Weight 1.0 lets the center area take the row width left after the two 48 buttons and
            // two spacers. Its content gets surfaceColor, menuState, selectedSpace, tintedColor
            // and viewModel.
            androidx.compose.foundation.layout.b0_2.a(
                androidx.compose.foundation.layout.a2_2(1.0f, true),
                null,
                false,
                androidx.compose.runtime.internal.k_2.c(
                    40195184,
                    FilterBarCenterContent(surfaceColor, menuState, selectedSpace, tintedColor, viewModel),
                    restartComposer,
                ),
                restartComposer,
                3072,
                6,
            )
            // Mirrors the spacer on the filter side, so the center area has the same gap on both
            // edges.
            Spacers.spacer(restartComposer, SizeKt.u(SizeKt.b(companion, edgePadding, 0f, 2), spacerWidth, 0f, 2))
            val searchSquare = SizeKt.o(companion, buttonSize)
            val searchShadow = ShadowSpec(edgePadding, androidx.activity.compose.d0_2.h(855638016), 0f, 0L, 60)
            val searchShadowed = searchSquare.then(androidx.compose.ui.draw.u_2(rectangle, searchShadow))
            // The search background is always color h and is not animated, unlike the filter
            // button.
            val searchButtonModifier = ClipModifiers.clip(
                BackgroundKt.b((restartComposer.Q(colorSchemeLocal) as o2_2).h, searchShadowed, rectangle),
                rectangle,
            )
            // Keyed on viewModel the same way as the filter click, using InboxViewModelAction with
            // 20.
            val viewModelChangedForSearch = restartComposer.D(viewModel)
            var onSearchClick = restartComposer.B()
            if (viewModelChangedForSearch || onSearchClick === empty) {
                onSearchClick = InboxViewModelAction(viewModel, 20)
                restartComposer.t(onSearchClick)
            }
            val searchClickable = ClickModifiers.clickable(searchButtonModifier, false, null, null, onSearchClick as Func0<Unit>, 15)
            val searchMeasurePolicy = androidx.compose.foundation.layout.s.d(topStart, false)
            val searchKeyHash = restartComposer.T.hashCode()
            val searchLocalMap = restartComposer.T()
            val searchMaterialized = ComposedModifierKt.c(restartComposer, searchClickable)
            restartComposer.G()
            if (restartComposer.S) {
                restartComposer.u(nodeFactory)
            } else {
                restartComposer.r()
            }
            w3_2.d(restartComposer, setMeasurePolicy, searchMeasurePolicy)
            w3_2.d(restartComposer, setLocalMap, searchLocalMap)
            androidx.camera.core.k0_2.n(searchKeyHash, restartComposer, setKeyHash, restartComposer, initNode)
            w3_2.d(restartComposer, setModifier, searchMaterialized)
            // Same lazy cache rule as the filter icon, held in SearchIconCache.
            var searchIcon = SearchIconCache.cached
            if (searchIcon == null) {
                val iconBuilder = androidx.compose.ui.graphics.vector.c_2.a_2(
                    "Outlined.Search",
                    24f,
                    24f,
                    24f,
                    24f,
                    0L,
                    0,
                    false,
                    96,
                )
                val fill = androidx.compose.ui.graphics.k1_2(androidx.compose.ui.graphics.e0_2.b)
                val path = androidx.compose.ui.graphics.vector.d_2()
                path.h(15.5f, 14f)
                path.e(-0.79f)
                path.g(-0.28f, -0.27f)
                path.b(15.41f, 12.59f, 16f, 11.11f, 16f, 9.5f)
                path.b(16f, 5.91f, 13.09f, 3f, 9.5f, 3f)
                path.j(3f, 5.91f, 3f, 9.5f)
                path.j(5.91f, 16f, 9.5f, 16f)
                path.c(1.61f, 0f, 3.09f, -0.59f, 4.23f, -1.57f)
                path.g(0.27f, 0.28f)
                path.m(0.79f)
                path.g(5f, 4.99f)
                path.f(20.49f, 19f)
                path.g(-4.99f, -5f)
                path.a()
                path.h(9.5f, 14f)
                path.b(7.01f, 14f, 5f, 11.99f, 5f, 9.5f)
                path.j(7.01f, 5f, 9.5f, 5f)
                path.j(14f, 7.01f, 14f, 9.5f)
                path.j(11.99f, 14f, 9.5f, 14f)
                path.a()
                androidx.compose.ui.graphics.vector.c_2.a_2.a(iconBuilder, path.a, fill)
                searchIcon = iconBuilder.b()
                SearchIconCache.cached = searchIcon
            }
            v9_2.b(searchIcon, null, SizeKt.c(boxScope.align(companion, center), 0.4f), 0L, restartComposer, 48, 8)
            // The first Y(true) closes the search box and the second closes the row opened at the
            // start. Both are needed before the scope is read.
            restartComposer.Y(true)
            restartComposer.Y(true)
        } else {
            restartComposer.H()
        }
        val scope = restartComposer.a0()
        if (scope != null) {
            // Receives the unmodified changed value with 20.
            scope.d = androidx.compose.material.v_2(changed, 20)
        }
    }
}
