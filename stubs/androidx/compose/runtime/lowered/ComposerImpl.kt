// Stand-in for the runtime's ComposerImpl (internal to the library) as lowered code types the
// Composer that startRestartGroup returns: the Composer interface it implements (typealias).
// Callers' import line changes to this package.
package androidx.compose.runtime.lowered

typealias ComposerImpl = androidx.compose.runtime.Composer
