/*
 * Shows a design-time preview of ShareOwnContactDialog inside BooperTheme, with a short name, a
 * Group avatar and callbacks that do nothing.
 */
package com.fenlavel.conversation.ui.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview
@Composable
private fun PreviewContactDialog1() =
    BooperTheme {
        ShareOwnContactDialog(
            name = "Sam",
            avatar = AvatarType.Group(name = "Book Club"),
            onDismissRequest = {},
            onAccept = {},
        )
    }
