package app.media.picker

import android.content.Intent
import android.net.Uri

/** Picks files of any type through the system content picker. */
class FilePicker : MultiPickerContract<Uri>() {
    override fun createIntent() =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
}
