// Stand-in: Compose library statics under the name the app gives them here (see
// compose.ComposeHelpers).
package resources

typealias ComposeHelpers = compose.ComposeHelpers
