/*
 * Returns up to two uppercase initials from ASCII-letter word starts, so "red fox smith" gives R,
 * F; Matrix-style user IDs give none.
 */
package com.fenlavel.inbox

fun findNameInitials(name: String): Sequence<Char> = when {
    matrixUserIdRegex.matches(name) -> emptySequence()
    else -> wordStartRegex.findAll(name)
        .take(2)
        .map { it.value.first().uppercaseChar() }
}

private val wordStartRegex = "\\b[a-zA-Z]".toRegex()

private val matrixUserIdRegex =
    "@[A-Z0-9\\x21-\\x39\\x3B-\\x7F]+:[A-Z0-9.-]+(:[0-9]{2,5})?".toRegex(RegexOption.IGNORE_CASE)
