/*
 * Builds the icon-and-text content for a button that switches between a revert action with a
 * history icon and a rename-all-contacts action with a person-edit drawable. DelayButtonContent
 * yields a RowScope lambda, and delayButtonLabel runs it inside a vertically centred Row.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/**
 * Returns a lambda rather than drawing directly, so the label, icon and spacer are only composed
 * when a caller invokes it inside a RowScope; both branches read revert captured at creation.
 */
internal fun DelayButtonContent(revert: Boolean): @Composable RowScope.() -> Unit = {
    val label = if (revert) {
        stringResource(R.string.action_revert)
    } else {
        stringResource(R.string.action_rename_all_contacts)
    }
    val painter: Painter = if (revert) {
        // The painter is remembered, so the History vector isn't turned into a fresh painter on
        // each recomposition.
        rememberVectorPainter(Icons.Filled.History)
    } else {
        painterResource(R.drawable.outline_person_edit_24px)
    }
    Icon(painter, null)
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Text(label)
}

/** The same content as DelayButton's label: laid out in a row, as DelayButton takes a plain slot. */
internal fun delayButtonLabel(revert: Boolean): @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) { DelayButtonContent(revert)(this) }
}
