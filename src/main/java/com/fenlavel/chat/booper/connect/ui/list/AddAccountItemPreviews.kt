/*
 * Builds the inline content of an add-account title: a text label, an 8 dp gap and a 20 dp plus
 * icon. A preview renders NetworkAddAccountItem at full width with a no-op click handler.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.lowered.k
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

/**
 * Emits three siblings with no container of its own, so the caller's Row or Column decides how
 * they are laid out.
 */
@Composable
internal fun AddAccountTitleContent() {
    Text(
        text = stringResource(R.string.action_add_account),
        style = rk_2.a.current.k,
    )

    Spacer(
        modifier = Modifier.size(8.dp),
    )

    // A null contentDescription keeps the icon out of accessibility announcements, leaving the
    // text label beside it as the only spoken content.
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
    )
}

@Composable
private fun AddAccountItemPreview() {
    // fillMaxWidth(1.0f) gives the item the full width of its parent.
    NetworkAddAccountItem(
        onClick = {},
        modifier = Modifier.fillMaxWidth(1.0f),
    )
}
