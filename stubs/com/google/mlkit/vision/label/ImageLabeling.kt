// Stand-in for ML Kit's image labeling (com.google.mlkit:image-labeling, which the registry does
// not serve): the client, its default options and the label, with the members the media
// labeler calls. There is no on-device model here, so a picture gets no labels.
package com.google.mlkit.vision.label

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import java.io.Closeable

class ImageLabel(val text: String, val confidence: Float, val index: Int)

interface ImageLabeler : OptionalModuleApi, Closeable {
    fun process(image: InputImage): Task<List<ImageLabel>>
}

object ImageLabeling {
    @JvmStatic
    fun getClient(options: ImageLabelerOptions): ImageLabeler =
        object : ImageLabeler {
            override fun process(image: InputImage): Task<List<ImageLabel>> =
                Tasks.forResult(emptyList())

            override fun getOptionalFeatures(): Array<Feature> = arrayOf(Feature("image_labeling", 1L))

            override fun close() = Unit
        }
}
