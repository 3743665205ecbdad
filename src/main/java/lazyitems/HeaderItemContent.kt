/*
 * Three-argument composable function object for a single, unindexed lazy item. It renders
 * InboxPinnedGrid with the preview list, row settings, typing users map, layout and animation
 * values, and selection callback it holds. It passes null and a zero changed mask to the grid
 * instead of forwarding its own bits.
 */
package lazyitems

import androidx.compose.animation.core.p1_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.layout.s1_2
import androidx.compose.runtime.Composer
import collections.GroupMap
import collections.ImmutableList2
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.inbox4.ui.components.InboxPinnedGrid
import app.inbox.InboxPreview
import app.inbox.TypingUsers
import kotlin.jvm.functions.Function3

internal class HeaderItemContent(
    val inboxState: ImmutableList2<InboxPreview>,
    val rowConfig: InboxUISettings,
    val participantsById: GroupMap<String, TypingUsers>,
    val spacing: r0_2,
    val animationSpec: p1_2,
    val onSelect: (InboxPreview) -> Unit,
    val paddingValues: x0_2,
    val lazyItemsState: s1_2,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The second argument is false only when bits 0x11 equal 0x10, as with changed 0x10; both
        // 0x11 and 0 give true. The grid renders only when composer.s returns true, and otherwise
        // composer.H is called.
        if (composer.s(changed and 0x1, (changed and 0x11) != 0x10)) {
            InboxPinnedGrid(
                inboxState,
                rowConfig,
                participantsById,
                spacing,
                animationSpec,
                onSelect,
                paddingValues,
                lazyItemsState,
                null,
                composer,
                0x0
            )
        } else {
            composer.H()
        }
    }
}
