// Stand-in: the outlined layout-closing and key-hash helpers under the name the app gives them here
// (see composenode.ComposeNodeHelper).
package nodes

typealias ComposeNodeHelper = composenode.ComposeNodeHelper
