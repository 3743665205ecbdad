package app.media.picker

import android.content.Intent
import android.net.Uri

/** Picks a folder (a document tree) through the system document picker. */
class FolderPicker : MultiPickerContract<Uri>() {
    override fun createIntent() = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
}
