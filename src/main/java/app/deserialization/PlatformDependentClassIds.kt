/*
 * Holds the name kotlin.internal.PlatformDependent as a shared constant.
 */
package app.deserialization

import kotlin.reflect.jvm.internal.impl.name.c_2

object PlatformDependentClassIds {
    @JvmField
    val PLATFORM_DEPENDENT_ID: c_2 = c_2("kotlin.internal.PlatformDependent")
}
