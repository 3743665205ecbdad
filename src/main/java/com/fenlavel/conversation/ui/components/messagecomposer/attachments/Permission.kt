package com.fenlavel.conversation.ui.components.messagecomposer.attachments

sealed class Permission {
    /**
     * Storage is the only case, so a `when` over Permission needs just this branch.
     */
    data object StoragePermission : Permission()
}
