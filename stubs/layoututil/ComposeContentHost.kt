// Stand-in: the outlined materializer-then-group helper under the name the app gives it here
// (see content.ComposeContentHost).
package layoututil

typealias ComposeContentHost = content.ComposeContentHost
