/*
 * Sets up a transcoder with the video/avc MIME value, attaches a TranscodeListener bound to
 * resultFlow, and hands it the edited item and the output file's path. The outcome is reported
 * through resultFlow, not returned.
 */
package com.fenlavel.chat.booper.core.work

import android.content.Context
import androidx.media3.common.w_2
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.P_2
import androidx.media3.transformer.T_2
import androidx.media3.transformer.r_2
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File

suspend fun transcodeMedia(
  context: Context,
  editedMediaItem: r_2,
  output: File,
  resultFlow: MutableSharedFlow<ExportException?>,
) {
  val transcoder = T_2.a_2(context)
  val videoMime = w_2.j("video/avc")
  // A null MIME value counts as valid without the second check.
  val isVideoMime = videoMime == null || w_2.i(videoMime)
  C1.a_2.d("Not a video MIME type: $videoMime", isVideoMime)
  transcoder.b = P_2(-1, 0, null, videoMime)

  val listener = TranscodeListener(resultFlow)
  transcoder.d.a(listener)
  transcoder.a().b(editedMediaItem, output.path)
}
