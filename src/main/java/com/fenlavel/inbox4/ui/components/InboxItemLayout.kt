/*
 * Packages one inbox row, the UI settings, the CurrentDayOfYear and Timezone values and a click
 * handler as column-scope content that draws the row's preview metadata.
 */
package com.fenlavel.inbox4.ui.components


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import rows.InboxRow

class InboxItemLayout(
    @JvmField val rowContent: InboxRow,
    @JvmField val appState: InboxUISettings,
    @JvmField val dateFormatter: CurrentDayOfYear,
    @JvmField val timeFormatter: Timezone,
    @JvmField val onClick: Function1<*, *>) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * When composer.s returns true, all five fields go to InboxPreviewMeta with changed 0; only
     * bits 0x11 of intValue are tested, so intValue 16 gives a false second argument.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int) {
        if (composer.s(intValue and 1, (intValue and 0x11) != 16)) {
            InboxPreviewComposables.InboxPreviewMeta(rowContent, appState, dateFormatter, timeFormatter, onClick, composer, 0)
        } else {
            composer.H()
        }
    }

}
