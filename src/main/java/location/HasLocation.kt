/*
 * Requires implementers to expose a read-only location of type DispatchLambda.
 */
package location

interface HasLocation {
    val location: DispatchLambda
}
