/*
 * Holds three mutable float components as an animation vector, addressed by index 0 to 2 through
 * get and set; newVector hands out a zeroed instance of the same shape, and reset zeroes this one
 * in place.
 */
package androidx.compose.animation.core

public class AnimationVector3D : AnimationVector {

    public var v1: Float = 0f
    public var v2: Float = 0f
    public var v3: Float = 0f
    override val size: Int = 3

    public constructor(v1: Float, v2: Float, v3: Float) {
        this.v1 = v1
        this.v2 = v2
        this.v3 = v3
    }

    /**
     * Indices outside 0..2 read as 0f instead of throwing.
     */
    override fun get(index: Int): Float =
        when (index) {
            0 -> v1
            1 -> v2
            2 -> v3
            else -> 0f
        }

    override fun newVector(): AnimationVector = AnimationVector3D(0f, 0f, 0f)

    override fun reset() {
        v1 = 0f
        v2 = 0f
        v3 = 0f
    }

    override fun equals(other: Any?): Boolean =
        (other is AnimationVector3D && other.v1 == v1 && other.v2 == v2 && other.v3 == v3)

    override fun hashCode(): Int = v3.hashCode() + (v2.hashCode() + v1.hashCode() * 31) * 31

    override fun toString(): String = "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"

    /**
     * Writes to indices outside 0..2 are silently dropped.
     */
    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            2 -> v3 = value
        }
    }
}
