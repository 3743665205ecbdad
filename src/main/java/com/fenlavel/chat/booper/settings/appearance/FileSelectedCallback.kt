/*
 * When invoked, passes the file's absolute path to the selection callback.
 */
package com.fenlavel.chat.booper.settings.appearance

import java.io.File

internal class FileSelectedCallback(private val onPathSelected: (String) -> Unit, private val file: File) : () -> Unit {
	override fun invoke() {
		onPathSelected(file.absolutePath)
	}
}
