package com.google.android.gms.internal.mlkit_common

import org.koin.android.ext.android.getKoin

/**
 * The shipped helper object r_2; w keeps a text value out of log output: toString of the stored
 * entities prints w(value) in place of the value, which shows only whether it is set and its
 * length.
 */
object r_2 {
    @JvmStatic
    fun w(value: String?): String = if (value == null) "null" else "<redacted, ${value.length} chars>"

    /** The same for a JSON object (an event's content): only whether it is set and its number of keys. */
    @JvmStatic
    fun v(value: kotlinx.serialization.json.JsonObject?): String = if (value == null) "null" else "<redacted, ${value.size} keys>"

    /** Koin's inject (KoinJavaComponent) with the default-argument mask of the shipped call. */
    @JvmStatic
    fun <T : Any> p(clazz: Class<T>, qualifier: org.koin.core.qualifier.Qualifier?, mask: Int): Lazy<T> =
        org.koin.java.KoinJavaComponent.inject(clazz, qualifier)

    /** Koin's getKoin() of an Android component (the Application). */
    @JvmStatic
    fun m(component: android.content.ComponentCallbacks): org.koin.core.Koin = component.getKoin()
}
