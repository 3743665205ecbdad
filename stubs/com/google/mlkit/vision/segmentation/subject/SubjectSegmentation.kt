// Stand-in for ML Kit's subject segmentation (com.google.mlkit:subject-segmentation, a beta the
// registry does not serve): the sticker maker's client, its options and result, with the members
// the sticker code calls. There is no model here: the whole picture counts as the subject, so the
// foreground bitmap is the input's own pixels (transparent ones stay transparent).
package com.google.mlkit.vision.segmentation.subject

import android.graphics.Bitmap
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

class SubjectSegmenterOptions private constructor(val foregroundBitmapEnabled: Boolean) {
    class Builder {
        private var foregroundBitmap = false

        fun enableForegroundBitmap(): Builder = apply { foregroundBitmap = true }

        fun build(): SubjectSegmenterOptions = SubjectSegmenterOptions(foregroundBitmap)
    }
}

class SubjectSegmentationResult(val foregroundBitmap: Bitmap?)

interface SubjectSegmenter : OptionalModuleApi, Closeable {
    fun process(image: InputImage): Task<SubjectSegmentationResult>
}

object SubjectSegmentation {
    @JvmStatic
    fun getClient(options: SubjectSegmenterOptions): SubjectSegmenter =
        object : SubjectSegmenter {
            override fun process(image: InputImage): Task<SubjectSegmentationResult> {
                val source = image.bitmapInternal
                val foreground =
                    if (options.foregroundBitmapEnabled && source != null) {
                        source.copy(Bitmap.Config.ARGB_8888, false)
                    } else {
                        null
                    }
                return Tasks.forResult(SubjectSegmentationResult(foreground))
            }

            override fun getOptionalFeatures(): Array<Feature> = arrayOf(Feature("subject_segmentation", 1L))

            override fun close() = Unit
        }
}
