/*
 * Previews the bare ContactDialog frame with a fixed title, a Group avatar and a plain text
 * description, so the layout can be checked without the share row.
 */
package com.fenlavel.conversation.ui.components.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview
@Composable
private fun PreviewContactDialog2() =
    BooperTheme {
        ContactDialog(
            title = "Contact",
            avatar = AvatarType.Group(name = "Book Club"),
            onDismissRequest = {},
        ) {
            Text(text = "Description")
        }
    }
