/*
 * Renders one route into the Composer passed as a2. Kind 0 renders the default merge-chats route,
 * and any other kind renders the sticker-maker route for the destination in a1. The argument a0 is
 * ignored, and Unit is always returned.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import com.fenlavel.stickers.StickerMakerRoute
import util.SharedUtils

class NavGraphRouteComposer(
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(a0: Any?, a1: Any?, a2: Any?, a3: Any?): Any {
        // For non-zero kinds the flags in a3 are shifted right by three and masked with 14, so 48
        // becomes 6.
        when (kind) {
            0 -> runComposable(a2 as Composer, 0) { SharedUtils.MergeChatsDefaultRoute() }
            else -> runComposable(a2 as Composer, ((a3 as Int) shr 3) and 14) { StickerMakerRoute(a1 as StickerMakerDestination, navigateBack = LocalComposeStateSaver.current::pop) }
        }
        return Unit
    }
}
