package com.fenlavel.util

import android.content.Context
import java.io.File

/** The app's own folders as the iMessage bridge gets them. */
object AppFiles {
    /** The app's private data folder (the bridge keeps its working folder inside it). */
    fun dataDir(context: Context): File = context.dataDir
}
