/*
 * Renders the header row of one image pack in the sticker grid by handing StickerPackHeader the
 * pack, its title, hidden count and expanded flag, plus five callbacks. Each callback is kept in
 * its own remembered slot of the composer. The slots are read in a fixed order: expand toggle,
 * menu handler, then three state handlers. That order must stay the same across compositions, or a
 * slot would return another callback. The first two callbacks are rebuilt when their inputs
 * change. The last three capture only MutableState objects and are created once.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.fenlavel.chat.booper.connect.ui.sheet.SheetStateLambdas
import com.fenlavel.chat.booper.inbox.view.InboxStateLambdas
import com.fenlavel.chat.booper.rageshake.RageshakeStateLambdas
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.MatrixImagePack

import launcher.PackResultLauncher

class StickerPackItem(
    val pack: MatrixImagePack,
    val title: String,
    val showDivider: Boolean,
    val count: Int,
    val expanded: Boolean,
    val onPackClick: Function2<*, *, *>,
    val usage: ImagePackUsage?,
    val canEdit: Boolean,
    val onRename: Function2<*, *, *>,
    val menuState: PackResultLauncher,
    val showLabels: Boolean,
    val expandedPacks: SnapshotStateMap<String, Boolean>,
    val selectedPack: MutableState<MatrixImagePack?>,
    val menuOpen: MutableState<Boolean>,
    val pendingDelete: MutableState<MatrixImagePack?>,
    val renameState: MutableState<MatrixImagePack?>,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        composer: Composer,
        changed: Int,
    ) {
        with(scope) {
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                val pack = pack
                // Example: showDivider true with pack.hideDivider true gives no divider; both
                // conditions must allow it.
                val showDivider = showDivider && !pack.hideDivider
                // The expand handler captures expanded, so it is rebuilt when that flag flips;
                // otherwise the remembered instance would still hold the old value.
                val expandedChanged = composer.changed(pack) or composer.changed(expanded)
                var handlerExpanded = composer.rememberedValue()
                if (expandedChanged || handlerExpanded === Composer.Empty) {
                    handlerExpanded = TogglePackExpanded(expandedPacks, pack, expanded)
                    composer.updateRememberedValue(handlerExpanded)
                }
                val usage = usage
                // onRename is compared by instance because it is a function object, and usage by
                // ordinal with -1 for null.
                val renameChanged = composer.changedInstance(onRename) or
                    composer.changed(usage?.ordinal ?: -1) or
                    composer.changed(menuState)
                var handlerRename = composer.rememberedValue()
                if (renameChanged || handlerRename === Composer.Empty) {
                    handlerRename = PackMenuHandler(onRename, usage, menuState, selectedPack, menuOpen)
                    composer.updateRememberedValue(handlerRename)
                }
                // Created once on first composition and never rebuilt, since it captures only the
                // pendingDelete state object.
                var handlerDelete = composer.rememberedValue()
                if (handlerDelete === Composer.Empty) {
                    handlerDelete = SheetStateLambdas(pendingDelete, 2)
                    composer.updateRememberedValue(handlerDelete)
                }
                // Like the next slot, this wraps renameState; it is created once and reused for
                // the life of this item.
                var delete = composer.rememberedValue()
                if (delete === Composer.Empty) {
                    delete = InboxStateLambdas(renameState, 7)
                    composer.updateRememberedValue(delete)
                }
                var name = composer.rememberedValue()
                if (name === Composer.Empty) {
                    name = RageshakeStateLambdas(renameState, 1)
                    composer.updateRememberedValue(name)
                }
                // The header takes its arguments by position, so the callback order must match its
                // parameters; the casts only restore the function types lost in the remembered
                // slots.
                StickerPackHeader(
                    null,
                    pack,
                    title,
                    showDivider,
                    count,
                    expanded,
                    handlerExpanded as () -> Unit,
                    onPackClick,
                    usage,
                    canEdit,
                    handlerRename as Function1<*, *>,
                    handlerDelete as Function1<*, *>,
                    showLabels,
                    delete as Function1<*, *>,
                    name as Function2<*, *, *>,
                    composer,
                    0,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
