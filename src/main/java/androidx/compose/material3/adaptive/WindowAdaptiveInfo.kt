package androidx.compose.material3.adaptive

/**
 * A state class that provides the window size class and posture info.
 *
 * @property windowSizeClass The [o1.b_2] of a window
 * @property windowPosture The [m_2] of a window
 */
class WindowAdaptiveInfo(
    val windowSizeClass: o1.b_2,
    val windowPosture: m_2
) {
    /**
     * Two infos are equal when both size class and posture are equal, whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WindowAdaptiveInfo) return false

        if (windowSizeClass != other.windowSizeClass) return false
        if (windowPosture != other.windowPosture) return false

        return true
    }

    /**
     * Uses both properties, as equals does, so equal infos hash alike.
     */
    override fun hashCode(): Int {
        var result = windowSizeClass.hashCode()
        result = 31 * result + windowPosture.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowAdaptiveInfo(windowSizeClass=$windowSizeClass, windowPosture=$windowPosture)"
    }
}
