/*
 * Wraps a path consumer as a no-argument callback that supplies the file's absolute path.
 */
package com.fenlavel.chat.booper.settings.appearance

import java.io.File

class AbsolutePathCallback(
    val onPathSelected: (String) -> Unit,
    val file: File,
) : () -> Unit {
    override fun invoke() {
        onPathSelected(file.absolutePath)
    }
}
