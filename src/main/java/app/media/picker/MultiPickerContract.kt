/*
 * Base type for the picker contracts: each subclass supplies the Intent that starts its picker.
 * extractUris turns the result Intent into a flat list of picked URIs, whichever way the picker
 * chose to report them.
 */
package app.media.picker

import android.content.Intent
import android.net.Uri

abstract class MultiPickerContract<T> {

    companion object {
        /**
         * Checks clipData first, then data, then EXTRA_STREAM, and takes only the first source
         * present. A null intent yields an empty list.
         */
        fun extractUris(intent: Intent?) =
            arrayListOf<Uri>().apply {
                val singleData = intent?.data
                val clipData = intent?.clipData
                when {
                    clipData != null -> {
                        for (i in 0 until clipData.itemCount) {
                            add(clipData.getItemAt(i).uri)
                        }
                    }

                    singleData != null -> {
                        add(singleData)
                    }

                    else -> {
                        // EXTRA_STREAM may hold a list, from which only Uri elements are kept, or
                        // a single Uri. Any other value leaves the list empty.
                        intent
                            ?.extras
                            ?.get(Intent.EXTRA_STREAM)
                            ?.let { parcelable ->
                                (parcelable as? List<*>)?.let { list ->
                                    addAll(list.filterIsInstance<Uri>())
                                }
                                (parcelable as? Uri)?.let { uri ->
                                    add(uri)
                                }
                            }
                    }
                }
            }
    }

    abstract fun createIntent(): Intent
}
