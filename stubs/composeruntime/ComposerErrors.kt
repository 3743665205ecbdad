// Stand-in: the runtime's invalidApplier under the name the app gives it here (see composeerrors.ComposeErrors).
package composeruntime

typealias ComposerErrors = composeerrors.ComposeErrors
