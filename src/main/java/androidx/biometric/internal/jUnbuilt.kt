package androidx.biometric.internal

// Kinds 0, 1, 2, 3, 4, 5, 11, 12 of the R8-merged holder j, moved unchanged: nothing in the build constructs them (the
// composer area MessageComposerAreaContent builds the kind the holder keeps for it), and they name what
// no file holds or what is out of the build.

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material3.SheetState
import androidx.compose.material3.pk_2
import androidx.compose.runtime.t1_2
import androidx.media3.session.q_2
import bitmap.BitmapLoaderAdapter
import checks.Conditions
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
import geometry.PackedOffset
import image.ImageLoaderOptions
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.update
import logging.Logger

/**
 * One lambda class whose branch is picked by c. d is the captured receiver for that branch.
 * Branches that only act return Unit.
 */
class jUnbuilt(val d: Any, val c: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (c) {
            0 -> {
                (d as m_2).f.c()
                Unit
            }
            1 -> {
                PackedOffset((d as MagnifierNode).B)
            }
            2 -> {
                val targetState = d as PagerState
                val pageLayoutState = targetState.f
                val isScrollPending = targetState.e.b()
                val pendingPage = targetState.g
                // With no scroll in progress, the current target page is kept. A pending page of
                // -1 means none was requested.
                val targetPage = if (!isScrollPending) {
                    targetState.j()
                } else if (pendingPage.y() != -1) {
                    pendingPage.y()
                } else {
                    val abs = Math.abs((targetState.b.c as t1_2).g())
                    val maxVelocity = 1.0f * androidx.compose.foundation.pager.h_2.a
                    pageLayoutState.value
                    val pageSize = 0f
                    val distanceFraction = Math.min(maxVelocity, pageSize / 2.0f)
                    pageLayoutState.value
                    if (abs >= Math.abs(distanceFraction / pageSize)) {
                        if (targetState.p.value) 1 else 0
                    } else {
                        targetState.j()
                    }
                }
                targetState.i(targetPage)
            }
            3 -> {
                (d as SelectionManager).l()
                Unit
            }
            4 -> {
                d as pk_2
                0.0f
            }
            5 -> {
                (d as SheetState).d
            }
            11 -> {
                (d as ConversationViewModel).requestFlag.value = true
                Unit
            }
            12 -> {
                val context = d as MediaPlaybackService
                val audioPlayer = context.getAudioPlayer().playerHolder.player
                val defaultRepeatMode = androidx.media3.session.r_2()
                val customLayout = Bundle()
                val useLegacyCallbacks = Bundle()
                // Tapping the media session opens MainActivity. From API 31, PendingIntents must
                // state their mutability, hence FLAG_IMMUTABLE.
                val sessionReturnIntent = PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
                // On API 31 and up, the session intent must pass q_2.a_2.a, enforced by
                // Conditions.verify.
                if (Build.VERSION.SDK_INT >= 31) {
                    Conditions.verify(q_2.a_2.a(sessionReturnIntent))
                }
                val maxQueueSize = androidx.media3.session.s.F.get()
                // Before API 27 the size is at least 320dp in pixels
                val minimumStackLimit = if (Build.VERSION.SDK_INT >= 27) {
                    maxQueueSize
                } else {
                    // Unit 1 is dp. At density 3.0, 320dp is 960px, so below API 27 the limit is
                    // at least 960.
                    Math.max(maxQueueSize, TypedValue.applyDimension(1, 320.0f, context.getResources().getDisplayMetrics()).toInt())
                }
                val sessionStackInfo = ImageLoaderOptions.Builder(context)
                sessionStackInfo.maxSize = minimumStackLimit
                sessionStackInfo.enabled = true
                // The three list arguments are always passed empty.
                q_2(
                    context,
                    audioPlayer,
                    sessionReturnIntent,
                    ImmutableList.of(),
                    ImmutableList.of(),
                    ImmutableList.of(),
                    defaultRepeatMode,
                    customLayout,
                    useLegacyCallbacks,
                    BitmapLoaderAdapter(ImageLoaderOptions(sessionStackInfo))
                )
            }
            else -> throw IllegalStateException("jUnbuilt holds only kinds 0, 1, 2, 3, 4, 5, 11, 12")
        }
    }
}
