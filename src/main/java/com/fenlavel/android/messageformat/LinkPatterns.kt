package com.fenlavel.android.messageformat

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Shared aliases so callers match links against the platform's built-in patterns.
 */
object LinkPatterns {
    /**
     * Pattern for web URLs. This is Android's Patterns.WEB_URL.
     */
    val webUrlPattern: Pattern = Patterns.WEB_URL

    /**
     * Pattern for email addresses. This is Android's Patterns.EMAIL_ADDRESS.
     */
    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS
}
