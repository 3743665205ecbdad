/*
 * Declares a generic interface that has no members of its own.
 */
package androidx.media3.effect

interface n1_2<T>
