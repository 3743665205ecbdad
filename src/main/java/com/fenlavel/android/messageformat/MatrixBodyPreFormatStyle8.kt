package com.fenlavel.android.messageformat

/**
 * Wraps the inline image URI check (isValidInlineImageUri's) as a plain (String) -> Boolean function value.
 */
private class MatrixBodyPreFormatStyle8(
    private val receiver: InlineImageUriValidator,
) : (String) -> Boolean {
    override fun invoke(p0: String): Boolean = receiver.isValidUri(p0)
}
