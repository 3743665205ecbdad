package com.fenlavel.media.video

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.arthenica.ffmpegkit.SessionState
import com.arthenica.ffmpegkit.c_2
import com.arthenica.ffmpegkit.d_2
import com.arthenica.ffmpegkit.j
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.TransformResult
import com.fenlavel.media.transformer.TransformState

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Session-completion callback: publishes a Done result on success; otherwise deletes the output
 * file and hands off to the failure handler with retryBudget.
 */
class VideoTransformer(
    private val context: Context,
    private val sourceName: String,
    private val resultFlow: MutableStateFlow<TransformState>,
    private val outputFile: File,
    private val config: CompressionType,
    private val retryBudget: Long?,
) : d_2 {
    override fun a(session: c_2) {
        val returnCode: j? = session.k
        val state: SessionState? = session.j
        // A null return code takes the failure path, the same as any nonzero one.
        if (returnCode?.a == 0) {
            val logMessage = "FFmpeg completed successfully for $sourceName."
            sendIpcLog(3, logMessage)
            resultFlow.value = TransformState.Done(
                TransformResult.Success(
                    Uri.fromFile(outputFile),
                    config,
                    "video/mp4",
                    sourceName,
                )
            )
            // Return here so the success result is not overwritten by the failure handling below.
            return
        }

        val logMessage = "FFmpeg failed! state:$state rc:$returnCode logs:${session.f()}"
        sendIpcLog(6, logMessage)
        // Remove the partial output before retry or failure handling, so a failed run leaves no
        // file behind.
        outputFile.delete()
        VideoTransformFailureHandler.handleTranscodeFailure(
            resultFlow,
            config,
            retryBudget,
            context,
        )
    }

    // Forwards a log line to the app's log receiver via a package-scoped broadcast; failures are ignored.
    private fun sendIpcLog(level: Int, message: String) {
        try {
            val intent = Intent("com.fenlavel.chat.booper.IPC_LOG")
            // Limiting the broadcast to this app's package keeps other apps from receiving the
            // log.
            intent.setPackage(context.packageName)
            intent.putExtra("level", level)
            intent.putExtra("tag", "VideoTransformer")
            intent.putExtra("message", message)
            context.applicationContext.sendBroadcast(intent)
        } catch (_: Throwable) {
        }
    }
}
