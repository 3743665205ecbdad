/*
 * Two composables built on one pattern. Each widens changed into a dirty mask from checks on its
 * arguments, does its work only when that mask calls for it and otherwise calls H. Afterwards,
 * when a0() returns a scope, it stores in that scope's d field a lambda object holding the
 * original arguments and changed, not dirty. AnimatedBooleanContent feeds a boolean to
 * AnimatedContentKt.b with a fixed transition spec and shared content. InboxItemRow builds one
 * InboxItem row from an item, its click callback, a filter and UI settings.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.material3.hd_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.listitems.InboxItem
import com.fenlavel.theme.IconSizes

fun AnimatedBooleanContent(
    isFirst: Boolean,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.i(535013342)
    // The check on isFirst runs only when bits 1 and 2 of changed are both 0: with changed = 0,
    // dirty becomes 4 when the check holds and 2 otherwise, and preset bits there are kept.
    val dirty = if ((changed and 6) == 0) {
        (if (restartComposer.c(isFirst)) 4 else 2) or changed
    } else {
        changed
    }
    // (dirty and 3) != 2 fails only when the low two bits are exactly 2, as with dirty = 2, which
    // skips the animation; dirty = 4 gives 0 and runs it.
    if (restartComposer.s(dirty and 1, (dirty and 3) != 2)) {
        var transitionSpec = restartComposer.B()
        if (transitionSpec === Composer.Empty) {
            // Built once; the spec ignores its argument and returns a new AnimatedContentKt.c
            // result from the same two calls each time it runs.
            transitionSpec = { _: Any? -> AnimatedContentKt.c(androidx.compose.animation.lowered.EnterExitTransitionKt.f(null, 3), androidx.compose.animation.lowered.EnterExitTransitionKt.g(null, 3)) }
            restartComposer.t(transitionSpec)
        }
        // isFirst's own bits, mask 0xe, are passed on with the fixed 0x180180; dirty = 4 gives
        // 0x180184.
        @Suppress("UNCHECKED_CAST")
        AnimatedContentKt.b(
            isFirst,
            null,
            transitionSpec as (Any?) -> Any?,
            null,
            null,
            null,
            InboxRowComposables.animatedContent,
            restartComposer,
            (dirty and 0xe) or 0x180180,
            58
        )
    } else {
        restartComposer.H()
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = InboxToggleLambda(isFirst, changed) as (Composer, Int) -> Unit
    }
}

fun <T : InboxItemInfo> InboxItemRow(
    item: T,
    onClick: (T) -> Unit,
    inboxCategory: InboxFilter,
    settings: InboxUISettings,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.i(321293874)
    // Unlike AnimatedBooleanContent, all four checks always run and are ORed into changed, with
    // each argument taking one of its two values.
    val dirty = changed or
        (if (restartComposer.O(item)) 4 else 2) or
        (if (restartComposer.D(onClick)) 32 else 16) or
        (if (restartComposer.O(inboxCategory)) 256 else 128) or
        (if (restartComposer.O(settings)) 2048 else 1024)
    // 0x493 is 1171, which is bits 0, 1, 4, 7 and 10, and the body is skipped only when these read
    // 1170. With changed = 0 and every check false, dirty is 2 | 16 | 128 | 1024 = 1170 and the
    // row is skipped. If only the item check passes, dirty is 1172, the masked value is 1168, and
    // the row is drawn.
    if (restartComposer.s(dirty and 1, (dirty and 0x493) != 1170)) {
        // Reads the same local value and field that FilterDropdownMenuContent uses as its menu
        // container color; it becomes the row's Color through toULong.
        val inboxLayoutSkin =
            (restartComposer.Q(androidx.compose.material3.p2_2.a) as androidx.compose.material3.o2_2).p
        val headerLambda: ComposableLambdaImpl = androidx.compose.runtime.internal.k_2.c(
            1231754544,
            hd_2(item, 2),
            restartComposer
        )
        val contentLambda: ComposableLambdaImpl = androidx.compose.runtime.internal.k_2.c(
            -1842185418,
            InboxItemContent(item, settings, inboxCategory),
            restartComposer
        )
        val spacerLambda: ComposableLambdaImpl = androidx.compose.runtime.internal.k_2.c(
            -1587796011,
            InboxItemSpacer(item),
            restartComposer
        )
        // Recreate the click action when the item or the callback changed
        val invalid = (dirty and 0x70) == 32 || (dirty and 0xe) == 4
        var action = restartComposer.B()
        // Without the rebuild, the remembered lambda would keep calling the first onClick with the
        // first item.
        if (invalid || action === Composer.Empty) {
            action = { onClick(item) }
            restartComposer.t(action)
        }
        val avatarSize = IconSizes.iconSize
        @Suppress("UNCHECKED_CAST")
        runComposable(restartComposer, 0) { InboxItem(
            androidx.compose.ui.graphics.Color(inboxLayoutSkin.toULong()),
            InboxRowComposables.itemPrimaryContent as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.() -> Unit,
            InboxRowComposables.itemSecondaryContent as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.() -> Unit,
            headerLambda as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.() -> Unit,
            contentLambda as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
            spacerLambda as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
            action as () -> Unit,
            null,
            avatarSize,
            true,
            true,
            false,
        ) }
    } else {
        restartComposer.H()
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = InboxItemLambda(item, onClick, inboxCategory, settings, changed) as (Composer, Int) -> Unit
    }
}
