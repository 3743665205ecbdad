package com.fenlavel.conversation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.R

// Content of the date picker dialog's confirm button
val confirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.confirm_button_text)
    )
}
