/*
 * Compares files by last-modified time for sorting.
 */
package com.fenlavel.chat.booper.settings.appearance

import java.io.File
import java.util.Comparator

// Newest file first.
internal class FileLastModifiedComparator : Comparator<File> {
	override fun compare(a: File, b: File): Int {
		// Swapping a and b reverses the natural order; equal times give 0.
		return b.lastModified().compareTo(a.lastModified())
	}
}
