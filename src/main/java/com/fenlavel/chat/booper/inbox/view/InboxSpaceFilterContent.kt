/*
 * Draws one of two animated contents for the inbox space filter, chosen by `kind`. The constructor
 * used fixes that value: the two-action constructor sets 0 and the view-model constructor sets 1.
 * Kind 0 reads a Pair of Booleans from the state argument and shows either a spacer or one of two
 * buttons. Kind 1 reads the navigation stack, collects the spaces for its last entry and renders
 * them under a titled search header. `value` and `action` hold different types for each kind, and
 * each branch casts them back, so the constructor and the branch must agree.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.fenlavel.android.R

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.r9_2
import androidx.compose.material3.za_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.inbox.viewmodel.`MatrixSpaceNavigationViewModel$getSpaceList$$inlined$map$1`
import com.fenlavel.chat.booper.inbox.viewmodel.SpaceEntry
import com.fenlavel.chat.booper.inbox.viewmodel.SpaceFilterViewModel
import com.fenlavel.compose.search.view.SearchScaffolds
import com.fenlavel.compose.search.view.SpaceListContent
import composeutils.ComposeUtils
import resourcegroups.GroupedStrings

/**
 * Animated content of the inbox space filter. [kind] 0 renders the toggle button,
 * any other value renders the space list for the current navigation stack.
 */
class InboxSpaceFilterContent : io.Action4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0 or 1. invoke sends every value other than 0 to the
     * space-list branch.
     */
    @JvmField val kind: Int
    /**
     * Holds a SpaceFilterViewModel when kind is 1 and the primary Action0 when kind is 0.
     */
    @JvmField val value: Any?
    @JvmField val action: kotlin.e_2<*>

    /**
     * Pairs the view model with the selection callback and selects the space-list branch.
     */
    constructor(viewModel: SpaceFilterViewModel, onSelect: io.Action1<*, *>) {
        kind = 1
        value = viewModel
        action = onSelect
    }

    override fun invoke(scope: Any?, state: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val kind = this.kind
        val action = this.action
        val value = this.value
        when (kind) {
            0 -> {
                val primaryAction = value as io.Action0<*>
                val secondaryAction = action as io.Action0<*>
                scope as androidx.compose.animation.AnimatedContentTransitionScope
                val pair = state as Pair<*, *>
                val composer = composerArg as Composer
                changedArg as Int
                // Both pair components must be Booleans, or the casts throw ClassCastException.
                val first = pair.component1() as Boolean
                val second = pair.component2() as Boolean
                val companion = Modifier.a_2.c
                // `second` takes precedence. When it is true, the 18.0f spacer shows whatever
                // `first` is. first = true with second = false shows the primary button, and both
                // false shows the secondary one.
                if (second) {
                    composer.P(825558658)
                    val modifier = SizeKt.s(companion, 18.0f)
                    ComposeUtils.spacer(composer, modifier.then(za_2.c))
                    composer.J()
                } else if (first) {
                    composer.P(825711457)
                    // Both buttons share the same modifier and trailing integers. Only the click
                    // action and the content lambda key and builder differ.
                    r9_2.b(
                        primaryAction,
                        SizeKt.s(androidx.compose.foundation.layout.r2_2.j(companion, 0.0f, 0.0f, 4.0f, 0.0f, 11), 60.0f),
                        false, null, null,
                        androidx.compose.runtime.internal.k_2.c(
                            439860066,
                            androidx.compose.foundation.text.y2_2(8), composer,
                        ),
                        composer, 1572864, 60,
                    )
                    composer.J()
                } else {
                    composer.P(826334929)
                    r9_2.b(
                        secondaryAction,
                        SizeKt.s(androidx.compose.foundation.layout.r2_2.j(companion, 0.0f, 0.0f, 4.0f, 0.0f, 11), 60.0f),
                        false, null, null,
                        androidx.compose.runtime.internal.k_2.c(
                            -98837182,
                            androidx.compose.material3.u2_2(8), composer,
                        ),
                        composer, 1572864, 60,
                    )
                    composer.J()
                }
                return Unit
            }

            else -> {
                val viewModel = value as SpaceFilterViewModel
                val onSelect = action as io.Action1<*, *>
                scope as androidx.compose.animation.AnimatedContentTransitionScope
                val stack = state as lists.ReadOnlyList<*>
                val composer = composerArg as Composer
                changedArg as Int
                // current is the last stack entry, or null for an empty stack. parent is the
                // second-to-last entry, set only when there are at least two. For a stack [A, B,
                // C], current is C and parent is B. For [A], current is A and parent is null.
                val current = stack.lastOrNull() as SpaceEntry?
                val size = stack.size
                var title: String? = null
                val parent = if (size > 1) stack[stack.size - 2] as SpaceEntry? else null
                val repository = viewModel.spaceRepository
                // Top-level spaces when nothing is selected, otherwise the children of the current space
                val spaceFlow = if (current == null) {
                    repository.spaceDao.observeTopLevelSpaces()
                } else {
                    val spaceId = current.spaceId
                    repository.spaceDao.observeSubspaces(spaceId)
                }
                // The initial value is an empty list, so spaces stays empty until the mapped flow
                // emits. The map wrapper is constructed on every invoke.
                val spaces = androidx.compose.runtime.o_2.b(
                    `MatrixSpaceNavigationViewModel$getSpaceList$$inlined$map$1`(spaceFlow, viewModel),
                    emptyList<Any?>(), null, composer, 48, 2,
                ).value as List<*>
                ComposeUtils.spacer(composer, SizeKt.g(Modifier.a_2.c, 2.0f))
                if (current == null) {
                    composer.P(-1344668278)
                } else {
                    composer.P(-1344668277)
                    // Title resolution works in steps. A null current leaves title null. A current
                    // with a name uses that name. A current without a name takes
                    // filter_matrix_spaces_subspaces.
                    title = current.name
                    if (title == null) {
                        title = GroupedStrings.stringInGroup(
                            composer, -1220584167, com.fenlavel.android.R.string.filter_matrix_spaces_subspaces,
                            composer,
                        )
                    } else {
                        composer.P(-1220584539)
                        composer.J()
                    }
                }
                composer.J()
                // Any title still null at this point takes filter_matrix_spaces, so the top level
                // with an empty stack always shows that string.
                if (title == null) {
                    title = GroupedStrings.stringInGroup(
                        composer, -1013204583, com.fenlavel.android.R.string.filter_matrix_spaces, composer,
                    )
                } else {
                    composer.P(-1013208086)
                    composer.J()
                }
                // The header's content is a SpaceListContent built from current, spaces, parent,
                // viewModel and onSelect. The list therefore has both the entry being viewed and
                // its parent for going back.
                SearchScaffolds.header(
                    null, title,
                    androidx.compose.runtime.internal.k_2.c(
                        1574080383,
                        SpaceListContent(current, spaces, parent, viewModel, onSelect), composer,
                    ),
                    composer, 384, 1,
                )
                return Unit
            }
        }
    }

    /**
     * Pairs the two button actions and selects the toggle branch. The primary action is stored in
     * `value` and the secondary one in `action`.
     */
    constructor(primaryAction: io.Action0<*>, secondaryAction: io.Action0<*>) {
        kind = 0
        value = primaryAction
        action = secondaryAction
    }
}
