/*
 * Previews ShareOwnContactDialog with a name too long for one line, to check that the name
 * ellipsizes while the Share label stays fully visible.
 */
package com.fenlavel.conversation.ui.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview
@Composable
private fun PreviewContactDialog3() =
    BooperTheme {
        ShareOwnContactDialog(
            name = "A very long display name that does not fit on a single line",
            avatar = AvatarType.Group(name = "Book Club"),
            onDismissRequest = {},
            onAccept = {},
        )
    }
