/*
 * Restartable body for one index header row: each call redraws ContactIndexHeaderRow with the
 * stored index text.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ContactIndexHeaderRowContent(
    private val index: String,
    private val changed: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    public override operator fun invoke(`$composer`: Composer, `$force`: Int) {
        // ORing in the lowest bit, which Compose reads as a forced recompose, makes the row redraw
        // instead of being skipped.
        ContactIndexHeaderRow(this.index, `$composer`, updateChangedFlags(this.changed or 1))
    }
}
