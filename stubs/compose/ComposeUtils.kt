// Stand-in: Compose library statics (string resource, Spacer) under the name the app gives it here (see compose.ComposeHelpers).
package compose

typealias ComposeUtils = compose.ComposeHelpers
