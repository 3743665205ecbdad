/*
 * Runs one of seventeen preset actions, chosen by kind, against a single stored target when the
 * object is called with no arguments. Each case casts target to the type it needs, then either
 * returns a computed value or performs a side effect and returns Unit (case 3 returns true
 * instead). Any kind outside 0 to 16, including negative values, falls through to the emoji
 * drawable case. Nothing is shared between calls, so invoking the same instance twice simply
 * repeats its action.
 */
package androidx.biometric.internal.viewmodel

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.m_2
import androidx.lifecycle.d1_2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.g_2
import callbacks.CallbackWrapper
import com.fenlavel.chat.booper.connect.ui.chataccounts.loadImportPacks
import com.fenlavel.chat.booper.core.TimingSupportSqliteDatabase
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed
import com.fenlavel.conversation.ui.components.audio.PlaybackState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.AudioMessageStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.RecordingState
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.inbox4.viewmodel.InboxEventHandler
import com.fenlavel.inbox4.viewmodel.NewChatEvent
import com.fenlavel.stickers.ImagePackImportViewModel
import com.fenlavel.stickers.ImagePackImportTarget
import com.fenlavel.util.AudioFocusManager
import emoji.DrawableSource
import emoji.EmojiRegistry
import emojitext.EmojiSpan
import injection.parametersOf
import log.Logger2
import unnamed.StringConcat
import java.lang.reflect.Modifier

/**
 * The kind chosen at construction must match the runtime type of target, because each branch uses
 * a hard cast; a mismatched pair only fails with ClassCastException when invoke runs.
 */
class ActionInvoker(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> CallbackWrapper(AuthenticationViewModel.a_2(target as AuthenticationViewModel))
            1 -> (target as Transition<*>).b()
            2 -> (target as LazyLayoutSemanticsModifierNode).d.b()
            // This case always returns true after the call, whatever m does.
            3 -> {
                (target as m_2).w.m(true)
                true
            }
            // ":memory:" is SQLite's name for an in-memory database, so the result is not backed
            // by a file.
            4 -> (target as androidx.room.d_2.a_2).J(":memory:")
            5 -> {
                val window = target as androidx.window.layout.e_2
                val providerLoader = window.b()
                val method = providerLoader.getMethod("getSupportedWindowFeatures")
                // True only when the method is public and returns the SupportedWindowFeatures
                // class loaded through window.a. If the method does not exist, getMethod throws
                // NoSuchMethodException instead of this case returning false.
                Modifier.isPublic(method.modifiers) && method.returnType == window.a.loadClass("androidx.window.extensions.layout.SupportedWindowFeatures")
            }
            6 -> g_2(target as WorkDatabase_Impl)
            7 -> loadImportPacks(target as ImagePackImportViewModel)
            8 -> {
                (target as TimingSupportSqliteDatabase).delegate.beginTransactionNonExclusive()
                Unit
            }
            9 -> {
                (target as VerifyThisDeviceViewModel).onActionClick()
                Unit
            }
            10 -> {
                (target as (Any?, Any?) -> Any?).invoke(InboxMode.Filter.FilterType.Audio, null)
                Unit
            }
            11 -> {
                val importTarget = target as ImagePackImportTarget
                // The four import fields are passed as injection parameters in this fixed order,
                // so any consumer must read them positionally.
                parametersOf(importTarget.roomId, importTarget.stateKey, importTarget.packName, importTarget.source)
            }
            12 -> {
                // A null holder, a state other than PlaybackInfo, or a null speed each make this
                // case return Unit with no effect.
                val audioMessageStateHolder = target as AudioMessageStateHolder?
                if (audioMessageStateHolder != null) {
                    val playbackInfo = audioMessageStateHolder.state.c.value as? RecordingState.PlaybackInfo
                    val playbackSpeed = playbackInfo?.playbackSpeed
                    if (playbackSpeed != null) {
                        val player = audioMessageStateHolder.audioPlayer
                        // Cycles to the next speed and wraps at the end. For example, with three
                        // entries and a current ordinal of 2, (2 + 1) % 3 = 0 selects the first
                        // entry.
                        val nextSpeed = PlaybackSpeed.entries[(playbackSpeed.ordinal + 1) % PlaybackSpeed.entries.size]
                        val targetState = player.playbackState
                        val capturedPlayer = player.playerMux
                        val speakerPlayer = capturedPlayer.speakerPlayer
                        val checkedPlayer = capturedPlayer.speakerPlayer
                        checkedPlayer.s1()
                        // 13 is the player's command for changing speed and pitch
                        if (!(checkedPlayer.P.a(13))) {
                            Logger2.tag("Media3AudioPlayer")
                            Logger2.debug("Player doesn't support speed setting, not updating")
                        } else {
                            Logger2.tag("Media3AudioPlayer")
                            Logger2.info("Updating playback speed to $nextSpeed")
                            // The same multiple goes to both the speaker and earpiece players. If
                            // the speaker call throws, the earpiece player keeps its old speed,
                            // but the published state below is still updated.
                            try {
                                val multiple = nextSpeed.multiple
                                speakerPlayer.B(multiple)
                                val earpiecePlayer = capturedPlayer.earpiecePlayer
                                earpiecePlayer.B(multiple)
                            } catch (e: IllegalArgumentException) {
                                Logger2.error("Couldn't set the playback speed -> IllegalArgumentException")
                            }
                            val mutableState = player.mutablePlaybackState
                            val currentVal = targetState.c.value
                            // Playing and Paused keep their other fields and change only the
                            // speed. Idle is rebuilt with the new speed.
                            val updatedState = when (currentVal) {
                                is PlaybackState.Playing -> currentVal.copy(playbackSpeed = nextSpeed)
                                is PlaybackState.Paused -> currentVal.copy(playbackSpeed = nextSpeed)
                                is PlaybackState.Idle -> PlaybackState.Idle(playbackSpeed = nextSpeed)
                            }
                            mutableState.k(null, updatedState)
                            if (targetState.c.value !is PlaybackState.Playing) {
                                capturedPlayer.activePlayer.g()
                                player.refreshState()
                            }
                        }
                    }
                }
                Unit
            }
            13 -> {
                (target as AudioFocusManager).abandonAudioFocus()
                Unit
            }
            14 -> {
                val it = target as String
                Logger2.info(StringConcat.concat("Double click ignored: ", it))
                Unit
            }
            15 -> {
                (target as InboxEventHandler).handleEvent(NewChatEvent.StartNewChatTap)
                Unit
            }
            16 -> parametersOf(d1_2.a(target as ChatListViewModel))
            else -> {
                // Reached for every kind not listed above, so target must be an EmojiSpan.
                val emojiSpan = target as EmojiSpan
                EmojiRegistry.ensureInitialized()
                // The `!!` throws if the provider is still null after initialization. The require
                // throws IllegalArgumentException if the provider is not a DrawableSource.
                val drawableProviderEmojiProvider = EmojiRegistry.provider!!
                require(drawableProviderEmojiProvider is DrawableSource) { "Your provider needs to implement EmojiDrawableProvider" }
                drawableProviderEmojiProvider.drawable.apply {
                    // Bounds form a square whose side is the span size truncated toward zero, so a
                    // size of 20.7 gives 20 by 20. The apply call returns the drawable itself.
                    setBounds(0, 0, emojiSpan.size.toInt(), emojiSpan.size.toInt())
                }
            }
        }
    }
}
