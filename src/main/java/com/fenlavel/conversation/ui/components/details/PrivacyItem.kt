/*
 * Renders the media blur button for one room. A click passes roomId to togglePrivacy, so the
 * callback has to work out the new setting itself. The summary reflects privacySetting.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R
import icons.PrivacyIcon

class PrivacyItem(
    private val togglePrivacy: (String) -> Unit,
    private val roomId: String,
    private val privacySetting: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The label is fixed, and only the summary shows the current state.
        bigButtonRes(
            icon = rememberVectorPainter(PrivacyIcon),
            textId = R.string.blur_media,
            onClick = { togglePrivacy(roomId) },
            modifier = Modifier.padding(top = 8.dp),
            summary = if (privacySetting == "on") {
                // Only the exact string "on" picks the on summary. Any other value, such as "ON"
                // or "off", shows the off summary.
                stringResource(id = R.string.blur_media_summary_on)
            } else {
                stringResource(id = R.string.blur_media_summary_off)
            },
        )
    }

}
