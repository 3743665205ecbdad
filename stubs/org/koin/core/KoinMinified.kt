// Stand-in: shipped minified members of Koin (org.koin.core.Koin, served): both `a` and `c` are
// its scope registry.
@file:OptIn(KoinInternalApi::class)

package org.koin.core

import org.koin.core.annotation.KoinInternalApi

import org.koin.core.registry.ScopeRegistry

val Koin.a: ScopeRegistry get() = scopeRegistry
val Koin.c: ScopeRegistry get() = scopeRegistry
