package com.google.android.gms.internal.mlkit_common

/** The name some entities give r_2.w: keeps a text value out of log output. */
object StringEscaper {
    @JvmStatic
    fun escape(value: String?): String = r_2.w(value)
}
