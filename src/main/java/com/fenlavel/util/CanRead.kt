/*
 * Reports whether the file is readable, delegating to java.io.File's own canRead member.
 */
package com.fenlavel.util

import java.io.File

internal fun File.canRead(): Boolean = canRead()
