package com.fenlavel.conversation.ui.components.messagecomposer.attachments

sealed class Permission {
    /**
     * Storage is the only case, so a `when` over Permission needs just this branch.
     */
    data object StoragePermission : Permission() {
        /** The media permissions the running Android version asks for (per type from API 33). */
        val value: List<String>
            get() = if (android.os.Build.VERSION.SDK_INT >= 33) {
                listOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
            }
    }
}
