package com.fenlavel.chat.booper.settings

import android.net.Uri
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.chat.booper.util.ImageTransformer

/**
 * An avatar edit in progress (written from its callers: the group info and user profile view
 * models hold one while the avatar editor shows): the picked image, its name or MIME type, the
 * transformer that crops it, and what stores the cropped file (its local path and MIME type).
 * The editor's view model lives in this state's own store, so it ends with the edit.
 */
class AvatarEditState(
    val uri: Uri,
    val mimeType: String?,
    val imageTransformer: ImageTransformer,
    val onSave: (String, String?) -> Unit,
) : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    /** The edit ended (saved, dismissed or replaced): its view models are cleared. */
    fun onCleared() {
        viewModelStore.clear()
    }
}
