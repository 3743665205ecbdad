/*
 * Declares a no-argument functional interface that is called like a function through invoke.
 */
package dev.chrisbanes.haze

public fun interface HazeAction {
    public operator fun invoke()
}
