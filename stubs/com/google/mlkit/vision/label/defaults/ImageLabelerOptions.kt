// Stand-in for ML Kit image labeling's default options (see ../ImageLabeling.kt).
package com.google.mlkit.vision.label.defaults

class ImageLabelerOptions private constructor(val confidenceThreshold: Float) {
    companion object {
        /** The library's default: labels of confidence 0.5 or more. */
        @JvmField
        val DEFAULT_OPTIONS = ImageLabelerOptions(0.5f)
    }
}
