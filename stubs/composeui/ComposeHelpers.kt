// Stand-in: Compose library statics under the name the app gives them here (see
// compose.ComposeHelpers).
package composeui

typealias ComposeHelpers = compose.ComposeHelpers
