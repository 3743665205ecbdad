// Stand-in: Compose graphics colour facade under the name the app gives it here (see
// graphics.Lists).
package colors

typealias Lists = graphics.Lists
