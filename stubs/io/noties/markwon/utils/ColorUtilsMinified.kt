// Stand-in: Markwon's ColorUtils (served) under its shipped one-letter member names; the app's
// code reaches it through an import alias (the shipped class name sat in a kotlin.* package).
package io.noties.markwon.utils

object ColorUtilsMinified {
    /** applyAlpha(color, alpha) */
    @JvmStatic
    fun i(color: Int, alpha: Int): Int = ColorUtils.applyAlpha(color, alpha)
}
