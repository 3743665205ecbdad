/*
 * Holds shared widget sizes. logoPadding works out to (64 − 56) / 2 = 4, and the three text sizes
 * are 14, 14 and 12.
 */
package com.fenlavel.chat.booper.glance

object GlanceDimensions {
    val logoBoxSize = 56.0f
    val logoSize = 64.0f
    val logoPadding = (logoSize - logoBoxSize) / 2
    val spacing =  16.0F
    val smallTextSize = s2.g_2.f(14)
    val bodyTextSize = s2.g_2.f(14)
    val captionTextSize = s2.g_2.f(12)
}
