/*
 * Holds decoded per-component linear RGB factors with the grid dimensions.
 */
package app.blurhash

internal class Components(val factors: Array<FloatArray>, val xCount: Int, val yCount: Int)
