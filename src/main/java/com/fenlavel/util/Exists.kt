/*
 * Reports whether the file exists, delegating to java.io.File's own exists member.
 */
package com.fenlavel.util

import java.io.File

internal fun File.exists(): Boolean = exists()
