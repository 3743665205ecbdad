/*
 * Supplies the members of a class descriptor on request: functions contributed under a given name,
 * constructors, type aliases and nested class names, each returned as a collection rather than a
 * nullable value.
 */
package app.deserialization

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.w_2

interface MemberProvider {
    fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<h0_2>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2>

    fun getTypeAliases(classDescriptor: ClassDescriptor): Collection<w_2>

    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Provider with no members: every query returns an empty list whatever class or name is
     * passed, so callers iterate nothing.
     */
    object EmptyMemberProvider : MemberProvider {
        override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<h0_2> = emptyList<h0_2>()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2> = emptyList<c_2>()

        override fun getTypeAliases(classDescriptor: ClassDescriptor): Collection<w_2> = emptyList<w_2>()

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList<Name>()
    }
}
