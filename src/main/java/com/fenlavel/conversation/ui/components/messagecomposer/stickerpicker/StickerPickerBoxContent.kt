/*
 * Renders the sticker picker's grid inside a BoxWithConstraints, together with the dialogs for
 * creating a pack, editing a pack and confirming its removal. On each composition it derives a
 * column count from the box width, trims the search query, and when the query is non-empty it
 * builds a flat list of matching stickers and a filtered list of pack rows, both leaving out the
 * "legacy" pack. Those lists, the caller-owned MutableState flags and the callbacks are passed on
 * to StickerPickerContent inside a LazyVerticalGrid. The create, edit and delete dialogs appear
 * according to showCreateDialog, selectedSticker and pendingDelete, and each dialog clears its own
 * state before calling the matching callback.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.android.R
import com.fenlavel.media.sticker.ImagePackRef
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

// Content of the sticker picker's BoxWithConstraints; uses the available width to compute the column count.
internal class StickerPickerBoxContent(
    private val minCellWidth: Float,
    private val legacyEnabled: Boolean,
    private val packs: ImmutableList<StickerPackSection>,
    private val gridState: LazyGridState,
    private val searchQuery: MutableState<String>,
    private val bottomPadding: Float,
    private val onStickerClick: Function3<*, *, *, Unit>,
    private val onPackSelected: (String) -> Unit,
    private val onPackLongPress: Function2<*, *, Unit>?,
    private val isEditable: Boolean,
    private val lifecycleOwner: ViewModelStoreOwner,
    private val usage: ImagePackUsage?,
    private val showHeader: Boolean,
    private val onStickerLongPress: ((StickerPackSection, StickerPickerItem) -> Unit)?,
    private val showCreateAction: Boolean,
    private val onPackOpen: ((StickerPackSection, Long) -> Unit)?,
    private val backHandler: androidx.activity.compose.v_2?,
    private val showPreview: Boolean,
    private val compactLayout: Boolean,
    private val selectedPackId: String?,
    private val onDismiss: () -> Unit,
    private val allowDelete: Boolean,
    private val createDescription: String?,
    private val canCreate: Boolean,
    private val onCreatePack: (String?, String?, Boolean?) -> Unit,
    private val showSearch: MutableState<Boolean>,
    private val pickerVisible: MutableState<Boolean>,
    private val selectedSticker: MutableState<StickerPackSection?>,
    private val pendingDelete: MutableState<PackAction?>,
    private val showCreateDialog: MutableState<Boolean>,
    private val onEditSave: (StickerPackSection, String?, String?, Boolean?) -> Unit,
    private val onStickerRemove: ((StickerPackSection) -> Unit)?,
    private val onPackRemove: ((StickerPackSection) -> Unit)?,
) {
    // Called with the enclosing BoxWithConstraintsScope so maxWidth is known; everything below is
    // recomputed on recomposition except the remembered values, which are rebuilt only when their
    // keys change.
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val availableWidth = boxScope.maxWidth.value
        // Whole cells that fit, at least one, then doubled; for example a width of 360 with
        // minCellWidth 80 gives 4.5, truncated to 4 and doubled to 8, while a box narrower than
        // one cell still gives 2.
        val columns =
            (availableWidth / minCellWidth)
                .toInt()
                .coerceAtLeast(1)
                .times(2)

        // Remembered across recompositions and handed to the grid items.
        val orderTargets = remember { androidx.compose.runtime.snapshots.SnapshotStateMap<String, Float>() }

        val queryRaw = searchQuery.value
        // Trimming means a query of only spaces is not search mode, and adding or removing outer
        // spaces does not change the keys of the remembered lists or the scroll effect.
        val query = queryRaw.trim()
        val isSearchMode = query.isNotEmpty()

        // True when at least one non-legacy pack exists, whether or not legacy packs are enabled.
        val hasNonLegacyPacks = packs.any { it.packId != "legacy" }

        // Keyed on the trimmed query, so both lists are rebuilt only when the packs or the
        // meaningful query text change; outside search mode the sticker list stays empty.
        val stickers = remember(packs, query) {
            if (!isSearchMode) {
                emptyList()
            } else {
                // Results keep pack order and then item order, and each item is added at most
                // once, paired with its pack.
                buildList {
                    packs
                        .filter { pack -> pack.packId != "legacy" }
                        .flatMap { pack -> pack.items.map { pack to it } }
                        .forEach { (pack, item) ->
                            val match = item.shortcodes.firstOrNull {
                                // Case-insensitive substring match against each shortcode's name
                                // or body; only the first matching shortcode is used.
                                it.shortcode.contains(query, ignoreCase = true) ||
                                    it.body.orEmpty().contains(query, ignoreCase = true)
                            }

                            val resultItem = if (match != null) {
                                // Point the ref at the shortcode that matched the query.
                                val ref = item.ref as? ImagePackRef.FullImagePackRef
                                // Only a FullImagePackRef can be pointed at another shortcode; any
                                // other ref type keeps the item unchanged.
                                if (ref != null) {
                                    // The URL and full shortcode list stay from the item, while
                                    // the body, mime type, size and dimensions come from the
                                    // matched shortcode, so the result shows that shortcode's
                                    // metadata.
                                    StickerPickerItem(
                                        ImagePackRef.FullImagePackRef(ref.packId, match.shortcode, ref.roomId, ref.stateKey),
                                        item.mxcUrl,
                                        match.body,
                                        item.shortcodes,
                                        match.mimeType,
                                        match.size,
                                        match.width,
                                        match.height,
                                    )
                                } else {
                                    item
                                }
                            } else {
                                // Used when no shortcode entry matched: fall back to the ref's own
                                // shortcode (only for FullImagePackRef) and to the item's body.
                                val refShortcode = (item.ref as? ImagePackRef.FullImagePackRef)?.shortcode.orEmpty()
                                val bodyPart = item.body.orEmpty()
                                if (refShortcode.contains(query, ignoreCase = true) || bodyPart.contains(query, ignoreCase = true)) {
                                    item
                                } else {
                                    null
                                }
                            }
                            // Items that matched neither way are dropped.
                            if (resultItem != null) add(pack to resultItem)
                        }
                }
            }
        }

        // Outside search mode every pack row is shown, including legacy; in search mode legacy is
        // left out and only packs whose name contains the query are kept.
        val packRowsFiltered = remember(packs, query) {
            if (!isSearchMode) {
                packs
            } else {
                packs
                    .filter { pack -> pack.packId != "legacy" }
                    .filter {
                        // A blank displayName falls through to roomName, and a pack with neither
                        // is matched against an empty name; for example displayName " " and
                        // roomName "Cats" matches the query "cat".
                        val name = (it.displayName?.takeIf { n -> n.isNotBlank() } ?: it.roomName) ?: ""
                        name.contains(query, ignoreCase = true)
                    }
                    .toPersistentList()
            }
        }

        // Scroll back to the top whenever the query changes
        LaunchedEffect(query) {
            // Also runs on first composition; since the key is the trimmed query, adding trailing
            // spaces does not scroll again.
            gridState.scrollToItem(0)
        }

        // Search always excludes legacy packs. Whenever this flag is false (only legacy packs, or
        // none), the query is cleared, and this also runs on first composition.
        LaunchedEffect(hasNonLegacyPacks) {
            // Being keyed on the flag, this clears the query at first composition and again each
            // time the flag changes to false.
            if (!hasNonLegacyPacks) {
                searchQuery.value = ""
            }
        }

        // The grid lays out fixed-size cells of minCellWidth, with leftover width spread between
        // columns and 8 dp between rows.
        LazyVerticalGrid(
            columns = GridCells.FixedSize(minCellWidth.dp),
            modifier = Modifier.fillMaxWidth(),
            state = gridState,
            contentPadding = PaddingValues(bottom = bottomPadding.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The shared MutableState objects are passed by reference, so anything
            // StickerPickerContent writes into them drives the dialogs below on the next
            // recomposition.
            StickerPickerContent(
                onStickerClick = onStickerClick,
                hasNonLegacyPacks = hasNonLegacyPacks,
                isSearchMode = isSearchMode,
                stickers = stickers,
                packRows = packRowsFiltered,
                compactLayout = compactLayout,
                allowDelete = allowDelete,
                searchQuery = searchQuery,
                onPackSelected = onPackSelected,
                onPackLongPress = onPackLongPress,
                isEditable = isEditable,
                lifecycleOwner = lifecycleOwner,
                minCellWidth = minCellWidth,
                usage = usage,
                columns = columns,
                orderTargets = orderTargets,
                showHeader = showHeader,
                onStickerLongPress = onStickerLongPress,
                showCreateAction = showCreateAction,
                onPackOpen = onPackOpen,
                backHandler = backHandler,
                showPreview = showPreview,
                showSearch = showSearch,
                pickerVisible = pickerVisible,
                selectedSticker = selectedSticker,
                pendingDelete = pendingDelete,
                selectedPackId = selectedPackId,
                onDismiss = onDismiss,
                showCreateDialog = showCreateDialog,
            )
        }

        if (showCreateDialog.value) {
            // Starts empty with both usable flags on; confirm closes the dialog before
            // onCreatePack runs, and canCreate can keep the confirm button disabled.
            ImagePackMetadataDialog(
                title = stringResource(R.string.action_create_image_pack),
                description = createDescription
                    ?: stringResource(R.string.image_pack_create_description),
                initialName = "",
                initialUsableAsEmoji = true,
                initialUsableAsSticker = true,
                confirmText = stringResource(R.string.action_create),
                confirmEnabled = canCreate,
                onDismiss = { showCreateDialog.value = false },
                onConfirm = { name, avatar, usable ->
                    showCreateDialog.value = false
                    onCreatePack(name, avatar, usable)
                },
            )
        }

        // Edit dialog for the selected pack.
        selectedSticker.value?.let { target ->
            val isSingleClaim = target.isPersonalFallback && target.stateKey == ""
            // The name falls back from displayName to roomName to an empty string, but unlike the
            // search filter a blank displayName is kept as-is here; the usable toggle is hidden
            // for a personal fallback pack with an empty state key.
            ImagePackMetadataDialog(
                title = stringResource(R.string.image_pack_edit_title),
                initialName = target.displayName ?: target.roomName ?: "",
                initialUsableAsEmoji = target.usableAsEmoji,
                initialUsableAsSticker = target.usableAsSticker,
                confirmText = stringResource(R.string.action_save),
                confirmEnabled = true,
                showUsableToggle = !isSingleClaim,
                onDismiss = { selectedSticker.value = null },
                onConfirm = { name, avatar, usable ->
                    selectedSticker.value = null
                    onEditSave(target, name, avatar, usable)
                },
            )
        }

        // Confirmation for deleting or leaving a pack.
        pendingDelete.value?.let { action ->
            val past = action is PackAction.DeleteForEveryone
            // The when covers both PackAction subtypes and takes the pack from either one.
            val target: StickerPackSection = when (action) {
                is PackAction.DeleteForEveryone -> action.pack
                is PackAction.LeavePackRoom -> action.pack
            }
            // Only a DeleteForEveryone action can set this; a LeavePackRoom action always leaves
            // it false.
            val everyoneIsJustMe = (action as? PackAction.DeleteForEveryone)?.everyoneIsJustMe == true
            val isRoomPack = target.isRoomSection && !target.isPersonalFallback
            // Order matters: everyoneIsJustMe wins first, so a DeleteForEveryone for a room pack
            // with that flag set shows no message at all.
            val confirmMessageRes: Int? = when {
                everyoneIsJustMe -> null
                // A room pack here is one marked as a room section that is not the personal
                // fallback.
                past && isRoomPack -> R.string.sticker_pack_delete_in_room_message
                past -> R.string.sticker_pack_delete_for_everyone_confirm_message
                else -> R.string.sticker_pack_remove_confirm_message
            }
            // A null resource gives a null text slot, so the dialog then shows only its title and
            // buttons.
            val confirmMessage: (@Composable () -> Unit)? = confirmMessageRes?.let { res ->
                { Text(stringResource(res)) }
            }
            // Dismissing, cancelling and confirming all clear pendingDelete, so the dialog never
            // stays open after a choice.
            AlertDialog(
                onDismissRequest = { pendingDelete.value = null },
                confirmButton = {
                    TextButton(onClick = {
                        pendingDelete.value = null
                        if (past) onStickerRemove?.invoke(target) else onPackRemove?.invoke(target)
                    }) {
                        // Confirm sends DeleteForEveryone to onStickerRemove and LeavePackRoom to
                        // onPackRemove; if the chosen callback is null the dialog still closes and
                        // nothing else happens.
                        Text(stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { pendingDelete.value = null }) {
                        // Cancel only clears pendingDelete and calls neither removal callback.
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(stringResource(android.R.string.dialog_alert_title)) },
                text = confirmMessage,
            )
        }
    }
}
