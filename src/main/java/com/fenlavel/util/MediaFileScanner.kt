/*
 * Acts as a media-scanner callback that scans one file through the connection held in a shared
 * reference. It disconnects once the scan of that file's path is reported.
 */
package com.fenlavel.util

import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File
import kotlin.jvm.internal.Ref

class MediaFileScanner(
    @JvmField val connectionRef: Ref.ObjectRef<MediaScannerConnection?>,
    @JvmField val file: File,
    @JvmField val mimeType: String
) : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
        // The reference must be filled before the connect callback arrives. If it is still null,
        // no scan is started.
        val mediaScannerConnection = connectionRef.element
        if (mediaScannerConnection != null) {
            mediaScannerConnection.scanFile(file.path, mimeType)
        }
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        // Completions for other paths are ignored, so only the scan of this file ends the
        // connection.
        if (path == file.path) {
            val mediaScannerConnection = connectionRef.element
            if (mediaScannerConnection != null) {
                mediaScannerConnection.disconnect()
            }
        }
    }
}
