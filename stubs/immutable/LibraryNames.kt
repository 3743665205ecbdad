// Stand-in: names the app's code gives served library types in package immutable; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package immutable

typealias ImmutableList2<E> = kotlinx.collections.immutable.ImmutableList<E>
