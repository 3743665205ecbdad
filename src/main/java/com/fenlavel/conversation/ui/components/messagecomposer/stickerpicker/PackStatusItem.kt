/*
 * Renders the grid cell for an image pack that has no stickers. It works out whether the pack is
 * editable, builds one click handler and passes both, with the usage, to EmptyStickerPack. The
 * handler sits in the composer's remembered slot and is rebuilt only when onClick, pack, usage or
 * menuState change, so a plain recomposition reuses the same instance. The selectedPack and
 * pendingDelete states are not read here; they are handed to that handler.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.MatrixImagePack

import launcher.PackResultLauncher

class PackStatusItem(
    val pack: MatrixImagePack,
    val usage: ImagePackUsage?,
    val onClick: Function2<*, *, *>,
    val menuState: PackResultLauncher,
    val selectedPack: MutableState<MatrixImagePack?>,
    val pendingDelete: MutableState<Boolean>,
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
                // Editing is enabled only when permissions exist and report canEdit true, so a
                // pack with null permissions gets a disabled cell.
                val enabled = pack.permissions?.canEdit == true
                val onClick = onClick
                val usage = usage
                val clickChanged = composer.changedInstance(onClick) or
                    composer.changed(pack) or
                    // Usage is compared by its ordinal with -1 standing for null, so a switch
                    // between null and any usage counts as a change and rebuilds the handler.
                    composer.changed(usage?.ordinal ?: -1) or
                    composer.changed(menuState)
                var handlerClick = composer.rememberedValue()
                // Composer.Empty means nothing is remembered yet, which is the case on the first
                // composition of this cell.
                if (clickChanged || handlerClick === Composer.Empty) {
                    handlerClick = EmptyPackAction(onClick, pack, usage, menuState, selectedPack, pendingDelete, 0)
                    composer.updateRememberedValue(handlerClick)
                }
                EmptyStickerPack(null, enabled, usage, handlerClick as () -> Unit, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
