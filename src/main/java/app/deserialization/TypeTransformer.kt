/*
 * Hook to replace the type computed for a class id; the identity object returns the computed type
 * unchanged.
 */
package app.deserialization

import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.types.b0_2

fun interface TypeTransformer {
    fun transform(classId: b_2, computedType: b0_2): b0_2
    object IdentityTypeTransformer : TypeTransformer {
        override fun transform(classId: b_2, computedType: b0_2): b0_2 = computedType
    }
}
