package com.fenlavel.android.messageformat

abstract class MatrixBodyFormatter {

	val logger: w8.g_2 = w8.g_2(w8.g_2.f.c as w8.d_2, "MatrixBodyFormatter")

	/**
	 * Carries the parsed input and interaction state with start and end offsets.
	 */
	data class FormatContext(
		val input: MatrixBodyParseResult,
		val state: MatrixFormatInteractionState,
		val start: Int,
		val end: Int
	)
}
