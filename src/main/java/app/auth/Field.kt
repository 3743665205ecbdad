/*
 * Serializable input field description; the no-argument constructor builds a fixed captcha text
 * field without options.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class Field(
    val type: String,
    val id: String,
    val name: String,
    val description: String,
    val options: List<String>?,
) {
    /** Captcha input field. */
    constructor() : this("text", "captcha", "Captcha Code", "Enter the code from the image", null)
}
