/*
 * Yes/no filters over a class and its i_2 descriptor: one accepts every class, the other consults
 * the platform-dependent id.
 */
package app.deserialization

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2

interface ClassFilter {
    fun accept(classDescriptor: ClassDescriptor, descriptor: i_2): Boolean

    object AcceptAllFilter : ClassFilter {
        override fun accept(classDescriptor: ClassDescriptor, descriptor: i_2): Boolean = true
    }

    object ExcludeAnnotatedFilter : ClassFilter {
        /**
         * Rejects exactly when l2 on the descriptor's annotations returns true for
         * PLATFORM_DEPENDENT_ID.
         */
        override fun accept(classDescriptor: ClassDescriptor, descriptor: i_2): Boolean =
            !descriptor.annotations.l2(PlatformDependentClassIds.PLATFORM_DEPENDENT_ID)
    }
}
