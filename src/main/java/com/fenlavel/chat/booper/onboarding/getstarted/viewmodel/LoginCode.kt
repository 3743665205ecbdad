package com.fenlavel.chat.booper.onboarding.getstarted.viewmodel

import com.fenlavel.analytics.Analytics

/**
 * The login code as the server takes it: what the user typed without the spaces and dashes that
 * a code copied from the email may carry.
 */
internal fun normalizeCode(code: String): String = code.filterNot { it.isWhitespace() || it == '-' }

/** A login code is the six digits of the email, however they were typed. */
internal fun isValidCode(code: String): Boolean =
    normalizeCode(code).let { it.length == 6 && it.all(Char::isDigit) }

/** Tracks an event whose optional properties are left out when they are null. */
internal fun Analytics.track(name: String, vararg properties: Pair<String, Any?>?) =
    track(name, *properties.filterNotNull().toTypedArray())
