package com.fenlavel.android.messageformat

/**
 * Wraps isValidMatrixUri as a plain (String) -> Boolean function value.
 */
private class MatrixBodyPreFormatStyle8(
    private val receiver: MatrixUriValidator,
) : (String) -> Boolean {
    override fun invoke(p0: String): Boolean = receiver.isValidMatrixUri(p0)
}
