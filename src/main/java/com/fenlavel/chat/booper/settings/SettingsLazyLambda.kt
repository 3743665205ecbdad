/*
 * Serves two callbacks: variant 0 receives a lazy grid scope and hands its g the list's size, a
 * SettingsLazyItemType over the list and a composable wrapping SettingsLazyLambda2 over the list
 * and state; any other variant forwards a picked Uri and the captured StickerPackInfo's id to a
 * two-argument callback.
 */
package com.fenlavel.chat.booper.settings

import android.net.Uri
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.database.persistent.stickers.StickerPackInfo
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Two callbacks share this class; `variant` picks which one runs.
class SettingsLazyLambda(
    val first: Any?,
    val variant: Int,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val items = first as List<*>
                val state = second as androidx.compose.runtime.MutableState<*>
                val gridScope = p1 as androidx.compose.foundation.lazy.grid.k0_2
                // Size is read when invoke runs, so an empty list passes 0.
                val size = items.size
                val itemType = SettingsLazyItemType(items, 0)
                val itemContent = SettingsLazyLambda2(items, state)
                gridScope.g(size, null, itemType, ComposableLambdaImpl(-1117249557, itemContent, true))
            }
            else -> {
                val onStickerPicked = first as Function2<Any?, Any?, Any?>
                val pack = second as StickerPackInfo
                val uri = p1 as Uri
                onStickerPicked.invoke(uri, pack.id)
            }
        }
        return Unit
    }
}
