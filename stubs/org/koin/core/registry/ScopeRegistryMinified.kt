// Stand-in: shipped minified member of Koin's scope registry (served): `d` is the root scope.
@file:OptIn(KoinInternalApi::class)

package org.koin.core.registry

import org.koin.core.annotation.KoinInternalApi

import org.koin.core.scope.Scope

val ScopeRegistry.d: Scope get() = rootScope
