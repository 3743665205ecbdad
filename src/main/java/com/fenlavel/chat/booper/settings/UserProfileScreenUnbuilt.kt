package com.fenlavel.chat.booper.settings

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

// UserProfileScreen's avatar editor, moved here unchanged and kept out of the build (excluded.txt,
// README): the editor (AvatarEditorScreen) is in no file, and its lowered body AvatarEditorContent
// and AvatarEditorViewModel wait for classes no file holds (ImageTransformer.Crop, EditorState,
// AvatarEditorState, the imaging package's MediaDecoder).
@Composable
private fun UserProfileAvatarEditor(avatarEditState: AvatarEditState?, onDismissEditName: () -> Unit) {
        if (avatarEditState != null) {
            // Composed after the screen's own content, so this handler takes precedence and back
            // closes the editor instead of leaving the screen.
            BackHandler(onBack = onDismissEditName)
            AvatarEditorScreen(
                avatarEditState,
                onDismissEditName
            )
        }
}
