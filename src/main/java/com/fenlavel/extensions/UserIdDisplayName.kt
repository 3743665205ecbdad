package com.fenlavel.extensions

/** The name shown for a user id without a display name: its localpart ("@alice:server" is "alice"). */
val String.fallbackDisplayName: String
    get() = removePrefix("@").substringBefore(':')
