/*
 * Formats epoch milliseconds as local time with numeric zone offset, using fixed US-locale digits.
 */
package com.fenlavel.chat.booper.core.work

import kotlin.jvm.internal.Lambda

internal object OnboardingDoneTimestampFormatter : Lambda<String>(1), (Long) -> String {
    override fun invoke(it: Long): String {
        return java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZ", java.util.Locale.US).format(java.util.Date(it))
    }
}
