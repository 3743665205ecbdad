/*
 * Fills a lazy list with the conversation details screen in a fixed order: header and members
 * summary, then optionally an add-members row and one row per member, then search, chat actions
 * and a bottom section. Each entry wraps a content object, built from the constructor's values, in
 * a ComposableLambdaImpl and registers it through LazyListScope.item or items. Only showMembers,
 * showAddMembers and members steer which entries exist. The other constructor values are only
 * passed on into the content objects.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.b2_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.inbox.view.LazyItemRenderer
import com.fenlavel.chat.booper.settings.UserSearchItem
import com.fenlavel.conversation.ui.EmojiButtonContent
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedMember
import com.fenlavel.database.persistent.messages.MessageExpiryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.collections.immutable.ImmutableList

class DetailsLazyListContent(
    val showMembers: Boolean,
    val avatarType: AvatarType,
    val chatName: String,
    val onMemberClick: (MergedMember) -> Unit,
    val onHeaderClick: () -> Unit,
    val isSearching: MutableState<Boolean>,
    val isMuted: MutableState<Boolean>,
    val isArchived: MutableState<Boolean>,
    val isPinned: MutableState<Boolean>,
    val expandedState: MutableState<Boolean>,
    val members: MutableState<List<MergedMember>>,
    val onAddMembers: () -> Unit,
    val showAddMembers: MutableState<Boolean>,
    val onAddMembersClick: () -> Unit,
    val coroutineScope: CoroutineScope,
    val onMemberRemove: (MergedMember) -> Unit,
    val onSearch: () -> Unit,
    val isEncrypted: Boolean,
    val onChatActions: (String) -> Unit,
    val onInvite: (String) -> Unit,
    val isPublic: Boolean,
    val onLeave: (String) -> Unit,
    val hasDisappearing: Boolean,
    val onToggleDisappearing: () -> Unit,
    val showAvatarPicker: Boolean,
    val context: Context,
    val isMuteEnabled: Boolean,
    val onRename: (String) -> Unit,
    val canEdit: Boolean,
    val onDelete: () -> Unit,
    val isFavorite: Boolean,
    val onFavorite: (Boolean) -> Unit,
    val expiryMillis: Long?,
    val hasExpiry: Boolean,
    val onExpiry: ImmutableList,
    val expiryType: MessageExpiryType,
    val showExpiry: Boolean,
    val bottomContent: @Composable () -> Unit,
    val hasBottomSection: Boolean,
    val onBlock: () -> Unit,
    val isBlocked: Boolean,
    val onReport: () -> Unit,
    val onShare: () -> Unit,
    val onLeaveGroup: () -> Unit,
    val groupLabel: String,
    val onSettings: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val headerContent = DetailsHeaderItemContent(
            avatarType, chatName, onMemberClick, onHeaderClick, isSearching, isMuted, isArchived, isPinned,
            expandedState,
        )
        // Lazy list keys must be unique across the whole list. These fixed strings must not
        // collide with each other or with any key produced for member rows.
        lazyListScope.item(key = "header", content = ComposableLambdaImpl(-1768211367, headerContent, true))
        // The summary entry is always added, even when showMembers is false, and it receives
        // showMembers itself.
        val summaryContent = MembersListItem(showMembers, members, onAddMembers)
        lazyListScope.item(key = "summary", content = ComposableLambdaImpl(-1841631088, summaryContent, true))
        // Worked count: showMembers true, showAddMembers true and three members give nine entries.
        // With showMembers false there are always five: header, summary, search, chat actions and
        // bottom section.
        if (showMembers) {
            if (showAddMembers.value) {
                val addMembersContent = LazyItemRenderer(onAddMembersClick, 1)
                lazyListScope.item(
                    key = "add_members",
                    content = ComposableLambdaImpl(1778465615, addMembersContent, true),
                )
            }
            // members.value is read once into memberList, so the count, the key function and the
            // content-type function all index the same list. memberContent also receives the
            // members state itself.
            val memberList = members.value
            val keySource = b2_2(24)
            val itemsSize = memberList.size
            val itemKey = IndexedFunctionWrapper(keySource, memberList, 0)
            val getContentType = EmojiButtonContent(memberList, 1)
            val memberContent = MemberRowContent(memberList, members, coroutineScope, onMemberRemove)
            // This uses the count overload of items, so itemKey and getContentType are called with
            // indices from 0 to itemsSize - 1.
            lazyListScope.items(
                itemsSize, itemKey, getContentType, ComposableLambdaImpl(2039820996, memberContent, true),
            )
        }
        val userSearchItem = UserSearchItem(onSearch, 1)
        lazyListScope.item(key = "search", content = ComposableLambdaImpl(-1548017775, userSearchItem, true))
        // RoomBridgeInfo takes nine positional values, and neighbours share types such as Boolean
        // and (String) -> Unit. Swapping two of them still compiles but routes the values to the
        // wrong places.
        val chatActionsContent = RoomBridgeInfo(
            isEncrypted, onChatActions, onInvite, isPublic, onLeave, hasDisappearing, onToggleDisappearing,
            showAvatarPicker, context,
        )
        lazyListScope.item(
            key = "chat_actions",
            content = ComposableLambdaImpl(-1254404462, chatActionsContent, true),
        )
        // ThemeColors receives twenty positional values in this exact order, and several
        // neighbouring ones share a type.
        val bottomSectionContent = ThemeColors(
            isMuteEnabled, onRename, canEdit, onDelete, isFavorite, onFavorite, expiryMillis, hasExpiry, onExpiry,
            expiryType, showExpiry, bottomContent, hasBottomSection, onBlock, isBlocked, onReport, onShare,
            onLeaveGroup, groupLabel, onSettings,
        )
        lazyListScope.item(
            key = "bottom_section",
            content = ComposableLambdaImpl(-960791149, bottomSectionContent, true),
        )
    }
}
