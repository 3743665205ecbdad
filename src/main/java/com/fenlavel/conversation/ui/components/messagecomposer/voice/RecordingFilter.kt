package com.fenlavel.conversation.ui.components.messagecomposer.voice

import java.io.File
import java.io.FileFilter

/**
 * The marker files of a chat's recording folder, whose text is the id of the recording to restore:
 * every file but the .ogg recordings themselves (OggFileFilter's).
 */
class RecordingFilter : FileFilter {
    override fun accept(pathName: File): Boolean =
        pathName.isFile && !pathName.name.endsWith(".ogg", ignoreCase = true)
}
