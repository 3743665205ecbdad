/*
 * Shows a short Android toast telling the user that low memory prevents compressing an image
 * attachment.
 */
package com.fenlavel.media.image

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class LowMemoryToast(private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Toast.makeText(context, "Low memory: can't compress image attachment.", Toast.LENGTH_SHORT).show()
    }
}
