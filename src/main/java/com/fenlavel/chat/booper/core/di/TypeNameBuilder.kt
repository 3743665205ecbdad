package com.fenlavel.chat.booper.core.di

import kotlin.jvm.internal.ReflectionFactory

/**
 * Appends the full name of a class's Kotlin counterpart and a separator to a [StringBuilder].
 */
object TypeNameBuilder {
    @JvmStatic
    fun appendTypeName(factory: ReflectionFactory, type: Class<*>, builder: StringBuilder, separator: Char): String {
        // The separator is appended after the name, not before it.
        builder.append(es.a_2.a(factory.getOrCreateKotlinClass(type)))
        builder.append(separator)
        // Returns the whole builder content, including anything appended earlier, not just this
        // name.
        return builder.toString()
    }
}
