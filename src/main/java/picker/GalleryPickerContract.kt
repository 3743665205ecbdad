package picker

import android.content.Intent
import android.net.Uri
import app.media.picker.MultiPickerContract

/**
 * The gallery picker of the composer: photos and videos from the system content picker (the
 * caller adds EXTRA_ALLOW_MULTIPLE).
 */
class GalleryPickerContract : MultiPickerContract<Uri>() {
    override fun createIntent() =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
}
