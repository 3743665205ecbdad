package com.fenlavel.chat.booper.inbox.view

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

// Library branch of the R8-merged holder BuiltInClassFinder, kept out of the build (excluded.txt):
// its else case is a copy of kotlin-reflect's built-in class lookup, which the served
// kotlin-reflect holds; BuiltInClassFinder.kt keeps the app's kinds 0 and 1.
class BuiltInClassFinderLibrary(
    val source: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> {
                val name = value as kotlin.reflect.jvm.internal.impl.name.f_2
                val module = (source as kotlin.reflect.jvm.internal.impl.builtins.g_2).k()
                val packageName = kotlin.reflect.jvm.internal.impl.builtins.i_2.k
                val scope: MemberScope? = module.h0(packageName).o()
                // A null member scope ends the lookup with a NullPointerException.
                if (scope == null) {
                    kotlin.reflect.jvm.internal.impl.builtins.g_2.a(11)
                    throw NullPointerException()
                }
                val location = NoLookupLocation.FROM_BUILTINS
                val classOrNull = (scope as kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2).e(name, location)
                // A missing class or a non-class descriptor raises an AssertionError, so this
                // branch never returns null.
                if (classOrNull == null) {
                    throw AssertionError("Built-in class " + packageName.c(name) + " is not found")
                }
                if (classOrNull !is kotlin.reflect.jvm.internal.impl.descriptors.d_2) {
                    throw AssertionError("Must be a class descriptor " + name + ", but was " + classOrNull)
                }
                return classOrNull
            }
        }
        return null
    }
}
