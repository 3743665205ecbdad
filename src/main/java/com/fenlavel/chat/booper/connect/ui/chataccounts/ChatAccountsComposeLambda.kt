package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R

/**
 * The decoration box of a password field: the field, then a toggle at the trailing edge that
 * flips [holder] between showing the text as typed (true) and masking it. [callback] is the
 * field's text, so the toggle shows only once something has been typed; [kind] names the field's
 * variant and is kept for the callers.
 */
fun ChatAccountsComposeLambda(
    holder: MutableState<Boolean>,
    kind: Int,
    callback: String,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f, fill = true)) {
            innerTextField()
        }
        if (callback.isNotEmpty()) {
            IconButton(onClick = { holder.value = !holder.value }) {
                Icon(
                    if (holder.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = stringResource(
                        if (holder.value) R.string.login_password_hide else R.string.login_password_show
                    ),
                )
            }
        }
    }
}
