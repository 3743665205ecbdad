/*
 * Reports whether the parent directory exists, or null when the path has no parent.
 */
package com.fenlavel.util

import java.io.File

internal fun File.parentExists(): Boolean? = parentFile?.exists()
