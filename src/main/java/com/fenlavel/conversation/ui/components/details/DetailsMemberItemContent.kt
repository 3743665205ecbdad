/*
 * Renders one member row by index. It takes the member from items, decides whether the row is
 * last, remembers the member's AvatarType and hands them to DetailsComposables.RoomInfoSurface,
 * with a DetailsDividerAndSectionContent built from the same index as its content.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.k_2
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedMember

class DetailsMemberItemContent(
    val items: List<MergedMember>,
    val hasTrailingItems: Boolean,
    val itemsState: State<List<MergedMember>>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.O(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        var isLastItem = true
        // Masking dirty with 0x93 gives 146 only when bits 0x02, 0x10 and 0x80 are set and bit
        // 0x01 is clear. For example, dirty = 18 masks to 18, so the second argument is true.
        if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
            val member = items[index]
            composer.P(-1461027406)
            // The size comes from itemsState's current list, not from items. With four members and
            // hasTrailingItems false, index 3 is last and index 2 is not. No index is last when
            // hasTrailingItems is true.
            if (index != itemsState.value.size - 1 || hasTrailingItems) {
                isLastItem = false
            }
            val memberChanged = composer.O(member)
            var avatarType = composer.rememberedValue()
            if (memberChanged || avatarType == Composer.Empty) {
                avatarType = AvatarTypes.fromMember(member.sender)
                composer.updateRememberedValue(avatarType)
            }
            val type = avatarType as AvatarType
            DetailsComposables.RoomInfoSurface(
                false, isLastItem, null,
                k_2.c(-1704857463, DetailsDividerAndSectionContent(index, type, member), composer),
                composer, 3078, 4,
            )
            composer.J()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
