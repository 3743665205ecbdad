/*
 * Dispatches one of several unrelated actions chosen by c, casting d to the type that action
 * needs. Only the Callable and constructor cases return a value; the rest return Unit. Every code
 * without its own branch, including 0 to 5, 11 and 12, goes to the final branch. That branch needs
 * d to be a StickerProvider, or the cast throws ClassCastException.
 */
package androidx.biometric.internal

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import com.fenlavel.ai.proxy.impl.AiProxyImpl
import com.fenlavel.ai.proxy.impl.TranscriberApiImpl
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.audio.MediaPlaybackService
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.media.sticker.StickerProvider
import com.google.common.collect.ImmutableList
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.update
import logging.Logger

class j(val d: Any, val c: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (c) {
            6 -> {
                (d as Callable<*>).call()
            }
            7 -> {
                // Builds a new instance wrapping d on every invocation; nothing is cached.
                TranscriberApiImpl(d as AiProxyImpl)
            }
            8 -> {
                (d as SharedViewModel).reportOnboardingStepStarted("EnterRecoveryCode")
                Unit
            }
            9 -> {
                (d as (Boolean) -> Unit).invoke(false)
                Unit
            }
            10 -> {
                val context = d as Context
                try {
                    // For package name com.example.app this builds the URI
                    // package:com.example.app, which the settings action uses to open that app's
                    // details screen.
                    val packageUri = Uri.fromParts("package", context.packageName, null)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri).apply {
                        // The context may not be an Activity, and starting an activity from a
                        // non-Activity context without a new-task flag fails.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.tag("BugReportScreen")
                    Logger.error(e, "Failed to open app settings")
                }
                Unit
            }
            13 -> {
                // Toggles between the GIF picker and the photo/video picker
                (d as AttachmentPickerStateHolder).pickerState.update {
                    if (it == AttachmentPickerState.MediaPickerState.GifPickerState) AttachmentPickerState.MediaPickerState.PhotoVideoPickerState else AttachmentPickerState.MediaPickerState.GifPickerState
                }
                Unit
            }
            else -> {
                (d as StickerProvider).clearSelection()
                Unit
            }
        }
    }
}
