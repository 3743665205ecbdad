/*
 * Accepts only regular files whose name ends in .ogg, in any letter case.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

import java.io.File
import java.io.FileFilter

class OggFileFilter : FileFilter {
    override fun accept(pathName: File): Boolean {
        return pathName.isFile && pathName.name.endsWith(".ogg", ignoreCase = true)
    }
}
