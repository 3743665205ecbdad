/*
 * Builds the header item of the details list. It reads the searching, muted, archived and pinned
 * flags, remembers two click callbacks and passes everything to DetailsComposables.GroupInfo.
 * DetailsLazyListContent creates it from its own parameters and registers it under the "header"
 * key. Reading the four State values during composition means the header recomposes whenever any
 * of those states changes.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsFlagLambda
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedMember

class DetailsHeaderItemContent(
    val avatarType: AvatarType,
    val chatName: String,
    val onMemberClick: (MergedMember) -> Unit,
    val onHeaderClick: () -> Unit,
    val isSearching: State<Boolean>,
    val isMuted: State<Boolean>,
    val isArchived: State<Boolean>,
    val isPinned: State<Boolean>,
    val expandedState: MutableState<Boolean>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The masked value can be 0, 1, 16 or 17, and only changed bits giving 16 make the second
        // argument false.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val searching = isSearching.value
            val muted = isMuted.value
            val archived = isArchived.value
            val pinned = isPinned.value
            val modifier = r2_2.j(Modifier.Companion, 0.0f, 0.0f, 0.0f, 16f, 7)
            val onMemberClick = this.onMemberClick
            val clickChanged = composer.O(onMemberClick)
            val avatarType = this.avatarType
            // On Booleans, `or` does not short-circuit, so O is called for both onMemberClick and
            // avatarType on every pass, even when the first call already returns true.
            val keysChanged = clickChanged or composer.O(avatarType)
            var avatarClick = composer.rememberedValue()
            if (keysChanged || avatarClick == Composer.Empty) {
                avatarClick = z_2(onMemberClick, 6, avatarType)
                composer.updateRememberedValue(avatarClick)
            }
            val onAvatarClick = avatarClick as () -> Unit
            // Remembered values are read back by position, so these two rememberedValue calls must
            // stay in this order. This toggle is built once and never rebuilt, so it keeps the
            // expandedState passed at first composition even if a different instance arrives
            // later.
            var expandToggle = composer.rememberedValue()
            if (expandToggle == Composer.Empty) {
                expandToggle = ChatAccountsFlagLambda(expandedState, 3)
                composer.updateRememberedValue(expandToggle)
            }
            val onExpandToggle = expandToggle as () -> Unit
            DetailsComposables.GroupInfo(
                modifier, avatarType, chatName, null, null, onAvatarClick, searching, onHeaderClick, muted, archived,
                onExpandToggle, pinned, composer, 6, 6, 24,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
