/*
 * Declares EmptyType as one shared instance of f_2 that adds no members.
 */
package app.dispatch

import kotlin.reflect.jvm.internal.impl.types.f_2

internal object EmptyType : f_2()
