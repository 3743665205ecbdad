/*
 * Looks up class descriptors: all classes of a package, whether a package holds a name, and one
 * class by its b_2 id.
 */
package app.deserialization

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.c_2

interface ClassResolver {
    fun findClasses(packageFqName: c_2): Collection<ClassDescriptor>
    fun containsClass(packageFqName: c_2, name: Name): Boolean
    fun resolveClass(classId: b_2): ClassDescriptor
}
