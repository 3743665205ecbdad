// Stand-in: shipped minified member of Koin's scope component (served): `c()` is its scope.
package org.koin.core.component

import org.koin.core.scope.Scope

fun KoinScopeComponent.c(): Scope = scope
