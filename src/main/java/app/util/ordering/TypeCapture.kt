package app.util.ordering

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.load.java.g_2

/**
 * Holds a shared typed token instance.
 */
class TypeCapture {
    companion object {
        /**
         * The anonymous subclass keeps g_2 in its generic superclass signature.
         */
        @JvmField
        val typeToken: a_2.a_3<g_2> = object : a_2.a_3<g_2>() {}
    }
}
