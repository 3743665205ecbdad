/*
 * Fills a lazy grid section by section. Each sticker group goes to
 * StickerSettingsContent4.StickerGrid with the shared edit flag. The two caller callbacks are
 * wrapped per group: bound to the pack for room groups, and without a pack for the global one.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import com.fenlavel.android.R
import com.fenlavel.database.persistent.stickers.StickerPackInfo
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.d0_2
import androidx.compose.foundation.lazy.layout.g2_2

/**
 * Content of the sticker grid: an optional header, one group per room pack, then the global pack.
 */
internal class StickerGridContent(
    private val showHeader: Boolean,
    private val state: StickerScreenViewModel.ViewState,
    private val context: Context,
    private val onHeaderClick: () -> Unit,
    private val onStickerClick: (Any?, Any?) -> Unit,
    private val onStickerSelect: (Any?, Any?) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        if (showHeader) {
            // The fixed key "header" keeps the header's item identity stable across grid updates,
            // and the item is added only when showHeader is true.
            scope.item("header", ListItemAdapter(1), content = LazyItemContent(0, onHeaderClick))
        }
        // Groups appear in the iteration order of state.roomStickers, each destructured into its
        // pack and that pack's stickers.
        state.roomStickers.forEach { (pack, stickers) ->
            StickerSettingsContent4.StickerGrid(
                scope = scope,
                edit = state.edit,
                pack = pack,
                stickers = stickers,
                onClick = d0_2(onStickerClick, 5, pack),
                onSelect = SettingsLazyLambda(onStickerSelect, 1, pack),
            )
        }
        if (state.globalStickers.isNotEmpty()) {
            // Skipped when there are no global stickers, so no empty global section appears. Its
            // pack info is built here with the localized global-stickers name.
            StickerSettingsContent4.StickerGrid(
                scope = scope,
                edit = state.edit,
                pack = StickerPackInfo(
                    "",
                    context.getString(R.string.sticker_maker_global_stickers),
                ),
                stickers = state.globalStickers,
                onClick = g2_2(onStickerClick, 6),
                onSelect = UriCallbackAdapter(onStickerSelect),
            )
        }
    }
}
