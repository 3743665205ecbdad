/*
 * Returns a row-scoped lambda that shows the compact indicator in a top-start aligned box.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.theme.BeeperDimens

/**
 * Start padding is fixed at 8 dp, while the end padding comes from the theme's horizontal padding.
 */
internal fun inboxItemLayoutContent(compact: Boolean): @Composable RowScope.() -> Unit = {
    Box(
        modifier =
            Modifier
                .padding(start = 8.dp, end = BeeperDimens.horizontalPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        InboxCompactIndicatorInternal(compact)
    }
}
