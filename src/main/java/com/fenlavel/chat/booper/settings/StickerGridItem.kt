/*
 * Draws one sticker pack tile in a lazy grid. invoke gets the grid scope, composer and flags, then
 * sets up a launcher for a LauncherContract whose result callback is n_2(onSelect, 6). It passes
 * that launcher, a value derived from the scope and the pack info to
 * StickerSettingsComposables.StickerPackTile.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.net.Uri
import androidx.compose.runtime.Composer
import com.fenlavel.database.persistent.stickers.StickerPackInfo
import fenralia.ActivityLaunchers
import contracts.LauncherContract

class StickerGridItem(
    private val onSelect: (Uri) -> Unit,
    private val stickers: StickerPackInfo,
) : Function3<androidx.compose.foundation.lazy.grid.u_2, Composer, Int, Unit> {

    override fun invoke(scope: androidx.compose.foundation.lazy.grid.u_2, composer: Composer, changed: Int) {
        var flags = changed
        // If neither bit of 6 is set, 4 or 2 is added depending on composer.O(scope). Any flags
        // whose bits under 0x13 (19) equal 18, such as 18 itself, give composer.s a false second
        // argument and lead to composer.H() alone.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.O(scope)) 4 else 2
        }
        if (composer.s(flags and 1, (flags and 0x13) != 18)) {
            val details = LauncherContract()
            val callbackChanged = composer.O(onSelect)
            var stickerPackThumbnailLoadRequest = composer.B()
            // The result callback is rebuilt only when composer.O(onSelect) returns true or the
            // previous value is Composer.Empty.
            if (callbackChanged || stickerPackThumbnailLoadRequest === Composer.Empty) {
                stickerPackThumbnailLoadRequest = androidx.compose.foundation.layout.n_2(onSelect, 6)
                composer.t(stickerPackThumbnailLoadRequest)
            }
            @Suppress("UNCHECKED_CAST")
            val imageRequest = ActivityLaunchers.rememberLauncher(
                details,
                stickerPackThumbnailLoadRequest as (Any?) -> Unit,
                composer,
                0,
            )

            StickerSettingsComposables.StickerPackTile(
                androidx.compose.foundation.lazy.grid.u_2.a(scope),
                stickers,
                imageRequest,
                composer,
                512,
            )
        } else {
            composer.H()
        }
    }
}
