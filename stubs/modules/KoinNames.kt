// Stand-in: the name the app's shipped code gives Koin's module (org.koin.core.module.Module,
// served). ModuleDefinition(flags) is the lowered default constructor: a module not created at
// start.
package modules

typealias ModuleDefinition = org.koin.core.module.Module

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun ModuleDefinition(flags: Int): org.koin.core.module.Module = org.koin.core.module.Module()
