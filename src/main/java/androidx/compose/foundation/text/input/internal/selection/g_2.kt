package androidx.compose.foundation.text.input.internal.selection

import android.net.Uri
import app.picker.media.MultiPickerFile

/**
 * Zero-argument action of an R8-merged holder, picked by [c]; only the case the app builds is here.
 * Case 16 (the attachment picker's file result) gives the name a picked file's type is judged by:
 * the file's display name ([f], a lazily read MultiPickerFile), else the Uri ([d]) as text.
 */
class g_2(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val f: Any?) : () -> Any? {
    override fun invoke(): Any? = when (c) {
        16 -> ((f as Lazy<*>).value as MultiPickerFile?)?.displayName ?: (d as Uri).toString()
        else -> throw IllegalArgumentException("g_2: case $c is not in the tree")
    }
}
