/*
 * Kind 0 draws an icon through v9_2.b with the action_back string as its description. The icon is
 * rotated by the float that d_2.b returns for a target of 180 or 0, chosen from the boolean in the
 * state. Every other kind writes a PackAction.DeleteForEveryone for the given sticker pack and
 * flag into that same state. Kind 0 reads the state as a Boolean and the other kinds write a
 * PackAction into it, so a state handed to kind 0 has to hold a Boolean.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.runtime.lowered.*
import app.media.util.m_2
import androidx.compose.animation.core.d_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.PackAction
import com.fenlavel.media.sticker.StickerPackSection
import androidx.compose.ui.draw.rotate
import i1.n0_2

class ToolbarActionLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Icon rotated by 180 degrees while the state is true.
            0 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The test is false only when bit 2 is set and bit 1 is clear; for example
                // intValue = 2 gives 2 & 3 == 2, so composer.H() runs and no icon is drawn.
                if (composer.s(
                        intValue and 1,
                        intValue and 3 != 2
                    )
                ) {
                    // A true state gives a target of 180.0f and a false one gives 0.0f, and the
                    // rotation uses the float read from d_2.b's returned value; a non-Boolean
                    // state throws ClassCastException.
                    val floatValue = (d_2.b(
                        if (state.value as Boolean) {
                            180.0f
                        } else {
                            0.0f
                        }, null, null, null, composer, 0, 30
                    ).value as Number).toFloat()
                    val modifier = Modifier
                    val modifier2 = modifier.rotate(
                        floatValue
                    )
                    v9_2.b(
                        n0_2.a(), m_2.U(
                            composer,
                            R.string.action_back
                        ), modifier2,
                        0L,
                        composer,
                        0,
                        8
                    )
                } else {
                    composer.H()
                }
            }

            else -> {
                val targetPack = p1 as StickerPackSection
                val first = p2 as Boolean
                // The new action replaces whatever the state held before.
                state.value =
                    PackAction.DeleteForEveryone(
                        targetPack,
                        first
                    )
            }
        }
    }
}
