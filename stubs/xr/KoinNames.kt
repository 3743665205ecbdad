// Stand-in: the names the app's shipped code gives Koin's module (org.koin.core.module.Module,
// served): a_2 and ModuleDefinition are typealiases; `a` is the module's id (minified member).
package xr

import org.koin.core.module.Module

typealias a_2 = Module
typealias ModuleDefinition = Module

val Module.a: String get() = id

/** The lowered default constructor of Module: a module not created at start. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun a_2(flags: Int): Module = Module()
