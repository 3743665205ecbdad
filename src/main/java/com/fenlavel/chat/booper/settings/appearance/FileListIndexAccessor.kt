package com.fenlavel.chat.booper.settings.appearance

import java.io.File

internal class FileListIndexAccessor(private val files: List<File>) : (Int) -> Any? {
	override fun invoke(p1: Int): Any? {
		// The file is only looked up; files have no content type.
		files[p1]
		// Always null; files[p1] still throws for an out-of-range index.
		return null
	}
}
