/*
 * Packs two unrelated callbacks into one function object chosen by kind: a swipe offset provider
 * and a bitmap draw. The file-level opt-in is needed because SwipeableState is experimental
 * Material API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.fenlavel.conversation.ui.components.message

import android.graphics.Bitmap
import androidx.compose.material.SwipeableState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// kind 0 turns the swipe offset into a horizontal IntOffset; any other kind draws the bitmap
internal class SwipeOffsetOrDraw(
    private val source: Any,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(arg: Any): Any {
        return when (kind) {
            0 -> {
                // source must match kind; a mismatched source throws ClassCastException when
                // invoked.
                val state = source as SwipeableState<*>
                IntOffset(
                    x = state.offset.value.roundToInt(),
                    y = 0,
                )
            }

            else -> {
                val scope = arg as DrawScope
                val bm = source as Bitmap
                scope.drawImage(bm.asImageBitmap())
                // Returns Unit explicitly so this branch fits the Any return type.
                Unit
            }
        }
    }
}
