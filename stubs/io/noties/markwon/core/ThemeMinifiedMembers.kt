// Stand-in: MarkwonTheme's code colours (served; protected fields in the library, read by
// reflection) under their shipped one-letter names. Kotlin callers add
// `import io.noties.markwon.core.*`.
@file:JvmName("ThemeMinifiedMembers")
package io.noties.markwon.core

private fun MarkwonTheme.intField(name: String): Int =
    MarkwonTheme::class.java.getDeclaredField(name).apply { isAccessible = true }.getInt(this)

/** codeTextColor */
val MarkwonTheme.e: Int get() = intField("codeTextColor")

/** codeBackgroundColor */
val MarkwonTheme.f: Int get() = intField("codeBackgroundColor")

/** codeBlockBackgroundColor */
val MarkwonTheme.g: Int get() = intField("codeBlockBackgroundColor")
