/*
 * Function object for indexed lazy items that looks up the InboxPreview at the index and renders
 * it with ReminderSection. It passes along the typing users for the preview's room and the
 * settings, callbacks and UI state it was built with. The index is first folded into the changed
 * bitmask, and that mask then decides, through composer.s, whether to render or to call
 * composer.H.
 */
package lazyitems

import androidx.activity.l_2
import androidx.compose.animation.core.x1_2
import androidx.compose.animation.core.y0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.contextmenu.internal.j0_2
import androidx.compose.material3.cb_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import collections.GroupMap
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.inbox4.ui.components.ReminderSection
import app.inbox.InboxPreview
import app.inbox.TypingUsers

internal class ConversationItemContent(
    val pagingItems: LazyPagingItems<InboxPreview>,
    val rowConfig: InboxUISettings,
    val participantsById: GroupMap<String, TypingUsers>,
    val listState: x1_2,
    val avatarState: y0_2,
    val onSelect: (InboxPreview) -> Unit,
    val dateFormatter: CurrentDayOfYear,
    val timeFormatter: Timezone,
    val onLongPress: (InboxPreview) -> Unit,
    val paddingValues: z0_2,
    val menuState: j0_2,
    val colorScheme: State,
    val backDispatcher: l_2,
    val typography: cb_2,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changedValue = changed
        // Bits 0x30 clear means the index has no recorded status, so composer.e(index) picks 0x20
        // or 0x10. For example, changed 0 with e returning false becomes 0x10.
        if ((changedValue and 0x30) == 0) {
            changedValue = changedValue or if (composer.e(index)) 0x20 else 0x10
        }
        // The second argument is false only when 0x80 and 0x10 are set and 0x01 is clear. For
        // example, 0x90 gives false, while 0x10 & 0x91 = 0x10 gives true.
        if (composer.s(changedValue and 0x1, (changedValue and 0x91) != 0x90)) {
            val preview = pagingItems.b(index)
            val count = pagingItems.c()
            // A null preview gives a null roomId, and that null is the key passed to
            // participantsById.
            val roomId = preview?.roomId
            val typingUsers = participantsById[roomId]
            ReminderSection(
                preview,
                index,
                count,
                0.0f,
                rowConfig,
                typingUsers,
                listState,
                avatarState,
                onSelect,
                dateFormatter,
                timeFormatter,
                onLongPress,
                paddingValues,
                menuState,
                colorScheme,
                backDispatcher,
                typography,
                composer,
                changedValue and 0x70
            )
        } else {
            composer.H()
        }
    }
}
