/*
 * Holds one shared empty LazyLayoutItemAnimation array as a static JVM field.
 */
@file:JvmName("g0_2")

package androidx.compose.foundation.lazy.layout

@JvmField
val a: Array<LazyLayoutItemAnimation> = emptyArray()
