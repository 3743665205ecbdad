/*
 * Renders a lazy-list item with the group header, which shows the avatar and title above 16 dp of
 * bottom padding. The tap lambda handed to the header is cached in the composition and rebuilt
 * only when the avatar or the callback changes.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.lowered.f2.K
import androidx.compose.runtime.lowered.f2.g
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlavel.avatars.AvatarType

internal class GroupInfoHeaderItem(
    private val avatar: AvatarType,
    private val title: String,
    private val onAvatarClick: (AvatarType) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // A changed of 16 gives 16 and 0x11 = 16, so the item can skip; 17 has bit 0 set, gives
        // 17, and the body runs.
        if (((changed and 0x11) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -1416592568,
                changed,
                -1,
                "com.fenlavel.conversation.ui.components.details.GroupInfo.<anonymous>.<anonymous>.<anonymous> (GroupInfo.kt:84)",
            )
        }
        val modifier = Modifier.padding(bottom = 8.dp * 2)

        // Remembered click callback, rebuilt when the callback or the avatar changes.
        composer.g(1223824660)
        // Uses or instead of || so that both changed checks run on every pass and each one keeps
        // its own slot.
        val invalid = composer.changed(onAvatarClick) or composer.changed(avatar)
        var remembered = composer.rememberedValue()
        // On first composition the slot holds Composer.Empty, so the lambda is built even when
        // neither input reports a change.
        if (invalid || remembered === Composer.Empty) {
            remembered = { onAvatarClick(avatar) }
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        composer.K()

        runComposable(composer, 0) { header(
            modifier,
            avatar,
            title,
            null,
            onClick,
        ) }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
