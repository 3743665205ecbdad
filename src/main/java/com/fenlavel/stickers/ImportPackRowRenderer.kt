/*
 * Composable form of the same row as a LazyItemScope extension: it looks up the pack at index,
 * compares its id with state.selectedPackId to set isSelected, and passes that pack to onPackClick
 * when the row is clicked.
 */
package com.fenlavel.stickers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner

@Composable
internal fun LazyItemScope.ImportPackRowRenderer(
    packs: List<ImagePackImportPack>,
    state: ImagePackImportState,
    onPackClick: (ImagePackImportPack) -> Unit,
    viewModelStoreOwner: ViewModelStoreOwner,
    index: Int,
) {
    val pack = packs[index]
    val selected = pack.importablePackId == state.selectedPackId
    PackItem(
        pack = pack,
        isSelected = selected,
        onClick = { onPackClick(pack) },
        viewModelStoreOwner = viewModelStoreOwner,
    )
}
