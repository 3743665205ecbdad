/*
 * Builds the item list of the sticker picker's lazy grid in a fixed order. It adds an optional
 * header, a search field and the loose sticker list. For each image pack it then adds a header
 * row, followed by either that pack's stickers or a single empty-pack cell. It finishes with an
 * empty-state, import or create item. All inputs are captured at construction, and invoking it
 * only emits items. Expansion lives in expandedPacks keyed by pack id, and the shared
 * MutableStates are passed down unchanged to the pack header and empty-pack cells.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.activity.compose.p_2
import androidx.compose.animation.core.g2_2
import androidx.compose.animation.core.h2_2
import androidx.compose.animation.core.k2_2
import androidx.compose.animation.core.n2_2
import androidx.compose.animation.core.y1_2
import androidx.compose.foundation.gestures.e0_2
import androidx.compose.foundation.gestures.g0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.r0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModelStoreOwner

import com.fenlavel.chat.booper.onboarding.login.LoginComposables
import com.fenlavel.conversation.ui.ConversationComposables
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.MatrixImagePack
import com.fenlavel.media.sticker.MatrixSticker

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import launcher.PackResultLauncher

/**
 * owner, gridSpacing and showLabels go unchanged to every sticker cell, both the loose ones and
 * those inside packs.
 */
internal class StickerPickerGridContent(
    val headerContent: (@Composable LazyGridItemScope.() -> Unit)?,
    val showSearch: Boolean,
    val showPacks: Boolean,
    val packs: List<MatrixSticker>,
    val imagePacks: ImmutableList<MatrixImagePack>,
    val showImportButton: Boolean,
    val showCreateButton: Boolean,
    val searchQuery: MutableState<String>,
    val onSearchChanged: (MatrixSticker) -> Unit,
    val onStickerSelected: Function2<*, *, *>,
    val showLabels: Boolean,
    val owner: ViewModelStoreOwner?,
    val gridSpacing: Float,
    val usage: ImagePackUsage?,
    val recentCount: Int,
    val expandedPacks: SnapshotStateMap<String, Boolean>,
    val showEditOptions: Boolean,
    val onPackClick: Function2<*, *, *>,
    val canEdit: Boolean,
    val onPackRename: Function2<*, *, *>,
    val menuState: PackResultLauncher,
    val showMenu: Boolean,
    val selectedPack: MutableState<MatrixImagePack?>,
    val menuOpen: MutableState<Boolean>,
    val pendingDelete: MutableState<MatrixImagePack?>,
    val renameState: MutableState<MatrixImagePack?>,
    val importPackName: String,
    val onImportClick: () -> Unit,
    val onCreatePack: MutableState<*>,
) : (LazyGridScope) -> Unit {
    /**
     * Lazy grid items appear in the order they are added here, so moving a block moves its items
     * in the grid.
     */
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            // Nothing is emitted when headerContent is null; otherwise it becomes the single item
            // keyed header.
            headerContent?.let { header ->
                item(key = "header", span = y1_2(17), content = header)
            }

            // The search cell is bound to searchQuery, so it reads and shows the current query
            // state.
            if (showSearch) {
                item(
                    key = "search",
                    span = g2_2(14),
                    content = ComposableLambdaImpl(
                        key = 10714254,
                        tracked = true,
                        block = g0_2(searchQuery, 2),
                    ),
                )
            }

            // Each loose sticker becomes one StickerItem cell that uses onSearchChanged as its
            // click callback.
            if (showPacks) {
                items(
                    items = packs,
                    key = p_2(15),
                ) { sticker ->
                    StickerItem(
                        sticker = sticker,
                        onClick = onSearchChanged,
                        onStickerSelected = onStickerSelected,
                        showLabels = showLabels,
                        owner = owner,
                        gridSpacing = gridSpacing,
                    )
                }
            }

            // Pack ids must be unique within imagePacks, because the header, empty-pack and
            // sticker keys embed them and a lazy grid requires distinct keys.
            imagePacks.forEach { pack ->
                val packUsage = usage ?: when {
                    pack.usableAsEmote && !pack.usableAsSticker -> ImagePackUsage.CustomEmote
                    pack.usableAsSticker && !pack.usableAsEmote -> ImagePackUsage.Sticker
                    else -> null
                }
                // Pack title: the display name, with the room name appended when it differs.
                val displayName = pack.displayName
                val roomName = pack.roomName
                // Example: displayName Cats and roomName Pets give Cats (Pets). A personal pack
                // with an empty stateKey uses displayName alone, falling back to roomName. By the
                // else branch, displayName is known to be non-empty.
                val emptyPackLabel = when {
                    pack.isPersonal && pack.stateKey == "" -> displayName ?: roomName.orEmpty()
                    displayName.isNullOrEmpty() -> roomName.orEmpty()
                    !pack.hideRoomName && !roomName.isNullOrEmpty() && roomName != displayName -> "$displayName ($roomName)"
                    else -> displayName
                }
                // Counts the stickers beyond recentCount, clamped at zero, while the legacy pack
                // always reports 0. Example: 30 stickers with recentCount 12 give 18, and 5
                // stickers give 0.
                val unpinnedCount = if (pack.id == "legacy") 0 else {
                    (pack.stickers.size - recentCount).coerceAtLeast(0)
                }
                // A pack id missing from expandedPacks reads as null and so counts as collapsed.
                val isExpanded = expandedPacks[pack.id] == true
                // Collapsed packs show only their first recentCount stickers.
                val visibleStickers =
                    if (pack.id == "legacy" || isExpanded || unpinnedCount == 0) {
                        pack.stickers
                    } else {
                        pack.stickers.take(recentCount).toImmutableList()
                    }
                // The header receives showEditOptions as its divider flag and showMenu in its
                // showLabels slot, together with the clamped hidden count.
                item(
                    key = "header:${pack.id}",
                    span = h2_2(21),
                    content = ComposableLambdaImpl(
                        key = -2098241357,
                        tracked = true,
                        block = StickerPackItem(
                            pack = pack,
                            title = emptyPackLabel,
                            showDivider = showEditOptions,
                            count = unpinnedCount,
                            expanded = isExpanded,
                            onPackClick = onPackClick,
                            usage = packUsage,
                            canEdit = canEdit,
                            onRename = onPackRename,
                            menuState = menuState,
                            showLabels = showMenu,
                            expandedPacks = expandedPacks,
                            selectedPack = selectedPack,
                            menuOpen = menuOpen,
                            pendingDelete = pendingDelete,
                            renameState = renameState,
                        ),
                    ),
                )
                // An empty pack gets one status cell instead of sticker cells, so its header is
                // never followed by an empty run of items.
                if (pack.stickers.isEmpty()) {
                    item(
                        key = "empty-pack:${pack.id}",
                        span = k2_2(16),
                        content = ComposableLambdaImpl(
                            key = 117591502,
                            tracked = true,
                            block = PackStatusItem(
                                pack = pack,
                                usage = packUsage,
                                onClick = onPackRename,
                                menuState = menuState,
                                selectedPack = selectedPack,
                                pendingDelete = menuOpen,
                            ),
                        ),
                    )
                } else {
                    // Only visibleStickers are emitted, and each StickerLargeItem also receives
                    // its pack alongside the shared click and selection callbacks.
                    items(
                        items = visibleStickers,
                        key = r0_2(pack, 10),
                    ) { sticker ->
                        StickerLargeItem(
                            sticker = sticker,
                            pack = pack,
                            onClick = onSearchChanged,
                            onStickerSelected = onStickerSelected,
                            showLabels = showLabels,
                            owner = owner,
                            gridSpacing = gridSpacing,
                        )
                    }
                }
            }

            // Shown only in sticker mode when both lists are empty; a pack with no stickers still
            // counts as a pack and suppresses this item.
            if (showPacks && packs.isEmpty() && imagePacks.isEmpty()) {
                item(
                    key = "empty",
                    span = n2_2(21),
                    content = StickerPickerComposables.emptyStateLambda,
                )
            }

            // The import and create items appear only when showPacks is false, each decided
            // independently, so both may show together.
            if (!showPacks && showImportButton) {
                item(
                    key = "import-image-pack",
                    span = t_2(21),
                    content = ComposableLambdaImpl(
                        key = -1123217931,
                        tracked = true,
                        block = LoginComposables(importPackName, onImportClick, 1),
                    ),
                )
            }

            // onCreatePack is passed as state rather than a callback, so the create cell works
            // with it directly.
            if (!showPacks && showCreateButton) {
                item(
                    key = "create-image-pack",
                    span = e0_2(12),
                    content = ComposableLambdaImpl(
                        key = 126438932,
                        tracked = true,
                        block = ConversationComposables(onCreatePack, 1),
                    ),
                )
            }
        }
    }
}
