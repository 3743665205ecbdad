// Stand-in: shipped minified member of Koin's scope (served): `a` is get(class, qualifier,
// parameters).
package org.koin.core.scope

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun <T> Scope.a(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
    get(clazz, qualifier, parameters)
