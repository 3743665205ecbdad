/*
 * Cleans up an audio attachment when its Compose effect leaves. It releases the player, then
 * deletes the temporary file in the shared ref, read at dispose time, if one is set.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import java.io.File
import kotlin.jvm.internal.Ref
import logging.Logger

class LoginAttachmentsDisposable(
	private val mediaPlayer: MediaPlayer,
	private val tmpFile: Ref.ObjectRef<File?>
) : DisposableEffectResult {
	override fun dispose() {
		Logger.tag("DynamicLoginUI")
		Logger.log("Audio attachment disposed, releasing MediaPlayer")
		mediaPlayer.release()
		tmpFile.element?.delete()
	}
}
