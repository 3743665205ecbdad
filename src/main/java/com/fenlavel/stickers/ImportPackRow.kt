/*
 * Renders one entry of a lazy list of importable packs as a PackItem, marking it selected when its
 * id matches the import state's selected id and reporting taps through onPackClick.
 */
package com.fenlavel.stickers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner

internal class ImportPackRow(
    private val packs: ArrayList<ImagePackImportPack>,
    private val state: ImagePackImportState,
    private val onPackClick: (ImagePackImportPack) -> Unit,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within packs, or the lookup throws IndexOutOfBoundsException.
        val pack = packs[index]
        val selected = pack.importablePackId == state.selectedPackId
        PackItem(
            pack = pack,
            isSelected = selected,
            onClick = { onPackClick(pack) },
            viewModelStoreOwner = viewModelStoreOwner,
        )
    }
}
