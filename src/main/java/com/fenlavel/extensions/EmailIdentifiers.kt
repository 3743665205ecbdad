package com.fenlavel.extensions

import java.util.Locale

/** Whether an account identifier is an e-mail address. */
fun isEmail(identifier: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(identifier.trim()).matches()

/** An e-mail address as the account lists show it: trimmed and lower-cased. */
fun formatEmail(email: String): String = email.trim().lowercase(Locale.ROOT)
