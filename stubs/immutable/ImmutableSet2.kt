// Stand-in: the app's name in package immutable for the served kotlinx.collections.immutable.ImmutableSet;
// real sets flow through, so it is a typealias (Java callers name the real type).
package immutable

typealias ImmutableSet2<E> = kotlinx.collections.immutable.ImmutableSet<E>
