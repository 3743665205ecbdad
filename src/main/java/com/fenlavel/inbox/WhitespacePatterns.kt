/*
 * Matches runs of whitespace and is used to split display names into words.
 */
package com.fenlavel.inbox

val WHITESPACE = Regex("\\s+")
