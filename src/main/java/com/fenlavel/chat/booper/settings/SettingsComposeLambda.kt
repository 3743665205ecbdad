/*
 * Implements three unrelated three-argument callbacks chosen by caseIndex, each reading captured1
 * as a different type. Branch 0 draws a Start/Stop label from a Boolean state. Branch 1 draws the
 * room-info search action with captured1 as its handler, and any other index forwards a
 * sticker-pack change to the captured StickerProvider. The two drawing branches take the composer
 * and change bits from p2 and p3 and do not read p1.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.li
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.details.RoomInfoComposables
import com.fenlavel.media.sticker.StickerProvider
import icons.SearchIcon
import kotlin.jvm.functions.Function3

class SettingsComposeLambda(
    val captured1: Any,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any =
        when (caseIndex) {
        0 -> {
            val isRunning = captured1 as androidx.compose.runtime.MutableState<*>
            val composer1 = p2 as androidx.compose.runtime.Composer
            val changed = p3 as Int

            // The second argument is false only when, of bits 0 and 4, changed has bit 4 alone
            // set. For example, 16 and 18 give false, while 17 gives true. In the false case
            // composer1.H runs instead of the drawing.
            if (composer1.s(changed and 0b0001, (changed and 0b10001) != 0b10000)) {
              // isRunning.value must be a Boolean: true shows Stop and false shows Start.
              li.b(
                if (isRunning.value as Boolean) "Stop" else "Start",
                null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                composer1, 0, 0, 262142,
              )
            } else {
              composer1.H()
            }
            Unit
        }
        1 -> {
            val composer2 = p2 as androidx.compose.runtime.Composer
            val changed1 = p3 as Int

            if (composer2.s(changed1 and 0b0001, (changed1 and 0b10001) != 0b10000)) {
              // Search action with 8dp top padding
              RoomInfoComposables.ActionItem(
                VectorPainterKt.c(SearchIcon.get(), composer2),
                R.string.room_info_action_search,
                captured1 as () -> Unit,
                androidx.compose.foundation.layout.r2_2.j(Modifier.a_2.c, 0.0f, 8f, 0.0f, 0.0f, 13),
                null,
                false,
                null,
                composer2,
                3080,
                112,
              )
            } else {
              composer2.H()
            }
            Unit
        }
        else -> {
            // Here p1 to p3 are a pack name and two flags, passed unchanged after the captured
            // provider.
            val name = p1 as String
            val arg1 = p2 as Boolean
            val arg2 = p3 as Boolean

            StickerProvider.onStickerPackChanged(captured1 as StickerProvider, name, arg1, arg2)
            Unit
        }
    }
}
