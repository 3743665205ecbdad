package app.media.picker

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Asks the camera app for a photo without an output file (the camera returns a thumbnail);
 * CameraCaptureHelper is the form that has the camera write to a file.
 */
class CameraPicker : MultiPickerContract<Uri>() {
    override fun createIntent() = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
}
