/*
 * Fills a row slot with either a voice playback strip or a text input, chosen by whether
 * themeColors is ThemeColors.VoiceComposer. In the voice layout, playback state is collected from
 * audioPlayer only when recorderState is RECORDED. It is replaced by Idle when its id differs from
 * the current recording's file URI, then turned into a progress fraction for VoiceRecordingBar,
 * which sits next to VoicePlayPauseButton. In the text layout, a box holds a hint row, emitted
 * while hintHidden is false, and ComposerTextField, which receives most callbacks and flows
 * unchanged. Callbacks built here are stored in the composer and rebuilt only when the values they
 * capture change.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.net.Uri
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material.l4_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.t6_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed
import com.fenlavel.conversation.ui.components.audio.PlaybackState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import kotlinx.coroutines.flow.Flow

/**
 * Composer input content: in voice mode the play/pause button and the recorded voice bar,
 * otherwise the text field with its hint text.
 */
class VoiceRecorderContent(
    val themeColors: ThemeColors,
    val recorderState: VoiceRecorderRenderState,
    val audioPlayer: Media3AudioPlayer?,
    val voiceRecordingState: VoiceRecordingState,
    val textColor: Long,
    val onTextChange: (String) -> Unit,
    val textChanges: Flow<String>,
    val onSend: () -> Unit,
    val editFlow: Flow<String>,
    val onPasteAction: () -> Unit,
    val onCancel: () -> Unit,
    val onTextStart: (Boolean) -> Unit,
    val onCommand: (String?) -> Unit,
    val groupMap: kotlinx.collections.immutable.ImmutableMap<*>,
    val text: String,
    val color: Long,
    val placeholderState: State<Boolean>,
) : Function4<RowScope, Modifier, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        d3: RowScope,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 6 and 48 of changed cover d3 and modifier. When those bits are clear, composer.O
        // picks 4 or 2 for d3 and 32 or 16 for modifier. For example, changed 0 with both O calls
        // false gives dirty = 2 or 16 = 18.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.O(d3)) 4 else 2) or changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.O(modifier)) 32 else 16
        }
        // dirty and 147 keeps bits 1, 2, 16 and 128. For dirty 18 the mask gives 18, which is not
        // 146, so the second argument is true; when composer.s returns false, composer.H() runs
        // instead of the body.
        if (composer.s(dirty and 1, (dirty and 147) != 146)) {
            // Only ThemeColors.VoiceComposer selects the recording layout; every other theme takes
            // the text field branch.
            val isVoiceComposer = themeColors is ThemeColors.VoiceComposer
            val centerVertically = androidx.compose.ui.d_2.a_2.k
            val empty = Composer.Companion.Empty
            // shownPlaybackState stays null unless recorderState is RECORDED, so
            // VoicePlayPauseButton receives null in every other recorder state.
            var shownPlaybackState: PlaybackState? = null
            if (isVoiceComposer) {
                composer.P(1059429556)
                val innerBoxModifier = d3.b(SizeKt.g(SizeKt.e(modifier, 1f), ComposerMinHeight), 1f, true)
                val rowMeasurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, centerVertically, composer, 54)
                val compositeKeyHash = composer.n().hashCode()
                val compositionLocals = composer.q()
                val insetModifier = ComposedModifierKt.c(composer, innerBoxModifier)
                val nodeConstructor = ComposeUiNode.Companion.b
                // As in the text branch, a null from composer.l() leads to f2.c_2.F() and a
                // NullPointerException before the row node is set up.
                if (composer.l() == null) {
                    f2.c_2.F()
                    throw NullPointerException()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(nodeConstructor)
                } else {
                    composer.r()
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, rowMeasurePolicy)
                w3_2.d(composer, ComposeUiNode.Companion.f, compositionLocals)
                w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                w3_2.c(composer, ComposeUiNode.Companion.j)
                w3_2.d(composer, ComposeUiNode.Companion.d, insetModifier)
                val recorded = VoiceRecorderRenderState.RECORDED
                val playbackState: PlaybackState?
                if (recorderState == recorded) {
                    composer.P(-1807322692)
                    val playbackStateFlow = audioPlayer?.playbackState
                    val collectedState = if (playbackStateFlow == null) {
                        composer.P(-1807297521)
                        composer.J()
                        null
                    } else {
                        composer.P(-2136509902)
                        val state = androidx.compose.runtime.o_2.c(playbackStateFlow, composer, 0)
                        composer.J()
                        state
                    }
                    var collectedPlaybackState = collectedState?.value as PlaybackState?
                    if (collectedPlaybackState != null) {
                        // Only Playing and Paused carry an id. For any other state the id is null,
                        // so it matches only when no recorded file URI is found.
                        val playingPlaybackId = when (collectedPlaybackState) {
                            is PlaybackState.Playing -> collectedPlaybackState.id
                            is PlaybackState.Paused -> collectedPlaybackState.id
                            else -> null
                        }
                        // The recorded file becomes a file URI string for the comparison. For
                        // example, a Playing state whose id is another file's URI is replaced by
                        // Idle at PlaybackSpeed.DEFAULT, so progress stays 0 for it.
                        val recordedUri = recordedVoiceFile(voiceRecordingState)
                            ?.let { Uri.fromFile(it) }
                            ?.toString()
                        // A state that belongs to another file is shown as idle.
                        if (recordedUri != playingPlaybackId) {
                            collectedPlaybackState = PlaybackState.Idle(PlaybackSpeed.DEFAULT)
                        }
                    }
                    playbackState = collectedPlaybackState
                    composer.J()
                } else {
                    composer.P(-1806418980)
                    composer.J()
                    playbackState = null
                }
                if (recorderState == recorded) {
                    shownPlaybackState = playbackState
                }
                // The play/pause callback is rebuilt when playbackState, audioPlayer or
                // voiceRecordingState is reported as changed, or when nothing is stored yet.
                val playPauseChanged = composer.O(playbackState) or composer.D(audioPlayer) or
                    composer.O(voiceRecordingState)
                var onPlayPauseClick = composer.B()
                if (playPauseChanged || onPlayPauseClick == empty) {
                    onPlayPauseClick = androidx.compose.runtime.internal.a_2(playbackState, 6, audioPlayer, voiceRecordingState)
                    composer.t(onPlayPauseClick)
                }
                VoicePlayPauseButton(shownPlaybackState, onPlayPauseClick as () -> Unit, composer, 0)
                // For Playing or Paused, progress is playbackTimeMs divided by durationMs, so 1500
                // ms of 6000 ms gives 0.25. A null or non-positive duration, or any other state,
                // leaves it at 0.
                var progress = 0.0f
                if (playbackState is PlaybackState.Playing) {
                    val duration = playbackState.durationMs
                    if (duration != null) {
                        val durationMs = duration.toInt()
                        if (durationMs > 0) {
                            progress = playbackState.playbackTimeMs.toFloat() / durationMs
                        }
                    }
                } else if (playbackState is PlaybackState.Paused) {
                    val duration = playbackState.durationMs
                    if (duration != null) {
                        val durationMs = duration.toInt()
                        if (durationMs > 0) {
                            progress = playbackState.playbackTimeMs.toFloat() / durationMs
                        }
                    }
                }
                // The cast succeeds because this branch runs only when themeColors is
                // ThemeColors.VoiceComposer.
                val voiceComposer = themeColors as ThemeColors.VoiceComposer
                // onPlay captures only audioPlayer, while the seek callback also captures
                // voiceRecordingState, so each has its own change check.
                val playerChanged = composer.D(audioPlayer)
                var onPlay = composer.B()
                if (playerChanged || onPlay == empty) {
                    onPlay = unnamed.c_2(audioPlayer, 12)
                    composer.t(onPlay)
                }
                val onPlayAction = onPlay as () -> Unit
                val seekChanged = composer.O(voiceRecordingState) or composer.D(audioPlayer)
                var onSeekStop = composer.B()
                if (seekChanged || onSeekStop == empty) {
                    onSeekStop = androidx.work.impl.model.j(voiceRecordingState, 4, audioPlayer)
                    composer.t(onSeekStop)
                }
                // VoiceRecordingBar receives the computed progress, the play callback and the seek
                // callback, which takes a Float.
                VoiceRecordingBar(voiceComposer, progress, onPlayAction, onSeekStop as (Float) -> Unit, composer, 6)
                composer.v()
                composer.J()
            } else {
                composer.P(1064810226)
                // In the text branch, the box modifier is built from a bare Modifier through d3.b
                // and d3.a with the vertical-center alignment. The incoming modifier goes to the
                // text field instead.
                val buttonModifier = d3.a(d3.b(Modifier, 1f, true), centerVertically)
                val boxMeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.d, false)
                val compositeKeyHash = composer.n().hashCode()
                val compositionLocals = composer.q()
                val composedModifier = ComposedModifierKt.c(composer, buttonModifier)
                val nodeConstructor = ComposeUiNode.Companion.b
                if (composer.l() == null) {
                    f2.c_2.F()
                    throw NullPointerException()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(nodeConstructor)
                } else {
                    composer.r()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.g
                w3_2.d(composer, setMeasurePolicy, boxMeasurePolicy)
                val setCompositionLocals = ComposeUiNode.Companion.f
                w3_2.d(composer, setCompositionLocals, compositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.i
                w3_2.b(composer, compositeKeyHash, setCompositeKeyHash)
                val onAttachNode = ComposeUiNode.Companion.j
                w3_2.c(composer, onAttachNode)
                val setModifier = ComposeUiNode.Companion.d
                w3_2.d(composer, setModifier, composedModifier)
                // hintHidden is created once with the value false. While it stays false, the hint
                // row showing text in color is emitted in the box before the text field.
                var hintHiddenState = composer.B()
                if (hintHiddenState == empty) {
                    hintHiddenState = androidx.compose.runtime.o_2.k(false)
                    composer.t(hintHiddenState)
                }
                val hintHidden = hintHiddenState as androidx.compose.runtime.MutableState<Boolean>
                if (!hintHidden.value) {
                    composer.P(1694438789)
                    val hintRowMeasurePolicy = a3_2.a(
                        androidx.compose.foundation.layout.k_2.a,
                        androidx.compose.ui.d_2.a_2.j,
                        composer,
                        0,
                    )
                    val hintKeyHash = composer.n().hashCode()
                    val hintCompositionLocals = composer.q()
                    val hintModifier = ComposedModifierKt.c(composer, Modifier)
                    if (composer.l() == null) {
                        f2.c_2.F()
                        throw NullPointerException()
                    }
                    composer.G()
                    if (composer.g()) {
                        composer.u(nodeConstructor)
                    } else {
                        composer.r()
                    }
                    w3_2.d(composer, setMeasurePolicy, hintRowMeasurePolicy)
                    w3_2.d(composer, setCompositionLocals, hintCompositionLocals)
                    // Here h3_2.l is given the key hash, the composer, and the key-hash and attach
                    // setters, in place of the separate w3_2 calls used for the outer nodes.
                    h3_2.l(hintKeyHash, composer, setCompositeKeyHash, composer, onAttachNode)
                    w3_2.d(composer, setModifier, hintModifier)
                    // The hint and the text field both read style field i from the theme object at
                    // rk_2.a.
                    val hintStyle = (composer.Q(rk_2.a) as qk_2).i
                    l4_2.b(text, null, color, 0L, 0L, null, 0L, 2, false, 1, 0, null, hintStyle, composer, 0, 3120, 55290)
                    composer.v()
                    composer.J()
                } else {
                    composer.P(1695161461)
                    composer.J()
                }
                // The field's modifier is derived from the incoming modifier through r2_2.f with
                // 0, and carries the string messageComposer.
                val textFieldModifier = androidx.compose.ui.platform.u1_2.a(r2_2.f(modifier, 0f), "messageComposer")
                val textStyle = (composer.Q(rk_2.a) as qk_2).i
                // textState is taken from themeColors.textFieldState() on each pass through this
                // branch.
                val textState = themeColors.textFieldState()
                // onSend is wrapped by t6_2. The wrapper is rebuilt only when onSend is reported
                // as changed or nothing is stored yet.
                val sendChanged = composer.O(onSend)
                var onSendAction = composer.B()
                if (sendChanged || onSendAction == empty) {
                    onSendAction = t6_2(7, onSend)
                    composer.t(onSendAction)
                }
                val sendAction = onSendAction as () -> Unit
                // placeholderState.value is read during this pass and passed on as a plain
                // Boolean.
                val placeholderValue = placeholderState.value
                val textStartChanged = composer.O(onTextStart)
                var onTextStartAction = composer.B()
                if (textStartChanged || onTextStartAction == empty) {
                    // The text-start wrapper receives both onTextStart and hintHidden, the state
                    // that decides whether the hint row is emitted.
                    onTextStartAction = androidx.compose.foundation.lazy.grid.d0_2(onTextStart, 8, hintHidden)
                    composer.t(onTextStartAction)
                }
                val textStartAction = onTextStartAction as (Boolean) -> Unit
                // onTextChange, textChanges, editFlow, onPasteAction, onCancel, onCommand and
                // groupMap pass straight through; only the send and text-start callbacks are
                // wrapped.
                ComposerTextField(
                    textFieldModifier,
                    textColor,
                    textStyle,
                    onTextChange,
                    textState,
                    textChanges,
                    sendAction,
                    editFlow,
                    placeholderValue,
                    onPasteAction,
                    onCancel,
                    textStartAction,
                    onCommand,
                    groupMap,
                    composer,
                    0,
                )
                composer.v()
                // After the box closes, ag.m_2.b is called with SizeKt.o(Modifier, 8f).
                ag.m_2.b(composer, SizeKt.o(Modifier, 8f))
                composer.J()
            }
        } else {
            composer.H()
        }
    }
}
