package com.fenlavel.util

import java.io.File

// Returns -1 when the length cannot be read.
internal fun File.size(): Long = try {
    // A missing file gives 0 here, not -1, like an empty file.
    length()
} catch (_: Throwable) {
    -1L
}
