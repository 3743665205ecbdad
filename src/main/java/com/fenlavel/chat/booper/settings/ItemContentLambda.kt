/*
 * Draws the storage list row at a given index. It first works out change flags for the item scope
 * and the index, asking the composer where the caller left them undetermined, and skips the whole
 * body when they show nothing changed. Otherwise it looks the room up in the untyped list, builds
 * an animated modifier and emits the row inside a replace group that encloses the cached clear
 * action.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Content of each room row in the storage list. The row's clear action is remembered per
 * [clearRoom] and room so it keeps a stable identity.
 */
class ItemContentLambda(
  private val items: List<*>,
  private val clearRoom: (String) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

  override fun invoke(
    item: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ) {
    var dirty = changed
        // Zero in the three low bits means the caller did not know whether item changed, so the
        // composer compares it: 0b0100 marks changed, 0b0010 unchanged.
        if ((changed and 0b1110) == 0) {
            dirty = changed or if (composer.changed(item)) 0b0100 else 0b0010
        }
        // Same rule for index in bits 4 to 6; an undetermined index equal to the previous one adds
        // 0b00010000.
        if ((changed and 0b01110000) == 0) {
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // The body is skipped only when every slot selected by the mask reads as unchanged, the
        // low bit is clear and the composer allows skipping.
        if ((dirty and 0b1011011011) == 0b0010010010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // Throws if index is outside items or the element there is not a RoomStorageItem.
            val room = items[index] as RoomStorageItem
            // This group stays open until after the row is emitted, so the remember group below
            // nests inside it; start and end calls must stay paired in this order.
            composer.startReplaceGroup(-1397785868)
            // animateItemPlacement is an extension on LazyItemScope, hence the with block; a moved
            // row slides to its new place over 120 ms.
            val modifier = with(item) { Modifier.animateItemPlacement(tween(durationMillis = 120)) }
            composer.startReplaceGroup(1894577941)
            // The non-short-circuit or runs both changed calls on every pass, so the composer
            // reads its stored values in the same order each time.
            val invalid = composer.changed(clearRoom) or composer.changed(room)
            var onClear = composer.rememberedValue()
            if (invalid || onClear === Composer.Empty) {
                onClear = ClearRoomLambda(clearRoom, room)
                composer.updateRememberedValue(onClear)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            roomStorageRow(
                modifier,
                room,
                onClear as () -> Unit,
                composer,
                0,
                0
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
  }

}
