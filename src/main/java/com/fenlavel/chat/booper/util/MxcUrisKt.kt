package com.fenlavel.chat.booper.util

val mediaSchemes = arrayOf("mxc", "localmxc")

fun String.isMediaOrFileUri(): Boolean = isMxcUri() || startsWith("file://")

/**
 * Only lowercase schemes followed by "://" match.
 */
fun String.isMxcUri(): Boolean = startsWith("mxc://") || startsWith("localmxc://")
