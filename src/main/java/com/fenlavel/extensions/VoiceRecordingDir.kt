package com.fenlavel.extensions

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * A chat's voice recording folder, made if missing: in the app's files (not its cache), so an
 * unsent recording is still there to restore after a restart; the chat id is encoded into a safe
 * folder name.
 */
fun Context.voiceRecordingDir(chatId: String): File =
    File(File(filesDir, "voice_recordings"), Uri.encode(chatId)).apply { mkdirs() }
