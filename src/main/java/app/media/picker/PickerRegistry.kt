/*
 * Uses lazily created PickerRegistry instances held in the companion as keys for picker kinds.
 * Factory.createPicker compares a given key against each of them in turn and returns a new picker
 * of the matching kind. The result is typed Any, so callers must cast it themselves.
 */
package app.media.picker

import picker.GalleryPickerContract

class PickerRegistry<T> {
    companion object {
        /**
         * PickerRegistry does not override equals, so keys match by identity. Only these exact
         * instances are recognised, and a new PickerRegistry<FilePicker>() is rejected.
         */
        val filePickerType: Lazy<PickerRegistry<FilePicker>> = lazy { PickerRegistry<FilePicker>() }
        val videoPickerType: Lazy<PickerRegistry<GalleryPickerContract>> = lazy { PickerRegistry<GalleryPickerContract>() }
        /**
         * Distinct from filePickerType even though its type argument is the same; both keys
         * produce a FilePicker.
         */
        val mediaPickerType: Lazy<PickerRegistry<FilePicker>> = lazy { PickerRegistry<FilePicker>() }
        val cameraPickerType: Lazy<PickerRegistry<CameraPicker>> = lazy { PickerRegistry<CameraPicker>() }
        val folderPickerType: Lazy<PickerRegistry<FolderPicker>> = lazy { PickerRegistry<FolderPicker>() }
        val contactPickerType: Lazy<PickerRegistry<ContactPickerContract>> = lazy { PickerRegistry<ContactPickerContract>() }
        val cameraCaptureType: Lazy<PickerRegistry<CameraCaptureHelper>> = lazy { PickerRegistry<CameraCaptureHelper>() }
    }

    /**
     * The private constructor means Factory is used only through its companion.
     */
    class Factory private constructor() {
        companion object {
            /**
             * Reading each .value in turn creates those keys on first use. Every call returns a
             * fresh instance, and a key that is not listed throws IllegalArgumentException.
             */
            fun createPicker(type: PickerRegistry<*>): Any {
                return when (type) {
                    PickerRegistry.filePickerType.value -> FilePicker()
                    PickerRegistry.cameraPickerType.value -> CameraPicker()
                    PickerRegistry.videoPickerType.value -> GalleryPickerContract()
                    PickerRegistry.mediaPickerType.value -> FilePicker()
                    PickerRegistry.folderPickerType.value -> FolderPicker()
                    PickerRegistry.contactPickerType.value -> ContactPickerContract()
                    PickerRegistry.cameraCaptureType.value -> CameraCaptureHelper()
                    else -> throw IllegalArgumentException("Unsupported type $type")
                }
            }
        }
    }
}
