/*
 * Chooses one of three click outcomes from two captured flags. With the first flag set, it drives
 * the state holder's Media3AudioPlayer according to the current recording state. With only the
 * second flag set, it cancels loading on the view model. With neither set, it shows a long toast
 * built from the download-pending string. The URI, speed, seek percent, voice flag, sender and
 * room are all read from the holder when the action runs, so the holder must already hold them
 * then.
 */
package com.fenlavel.conversation.ui.components.content;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.fenlavel.conversation.model.AttachmentViewModel;
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer;
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed;
import com.fenlavel.conversation.ui.components.messagecomposer.voice.AudioMessageStateHolder;
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.RecordingState;

import kotlin.jvm.functions.Function0;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

/* Starts or resumes audio playback, or handles the attachment when it is not playable yet. */
public final class AudioPlaybackAction implements Function0 {
    public final boolean $isCallOrCalendar;
    public final AudioMessageStateHolder $stateHolder;
    public final boolean $isBot;
    public final AttachmentViewModel $message;
    public final Context $context;

    public AudioPlaybackAction(boolean $isCallOrCalendar, AudioMessageStateHolder $stateHolder, boolean $isBot, AttachmentViewModel $message, Context $context) {
        this.$isCallOrCalendar = $isCallOrCalendar;
        this.$stateHolder = $stateHolder;
        this.$isBot = $isBot;
        this.$message = $message;
        this.$context = $context;
    }

    @Override
    public final Object invoke() {
        if (this.$isCallOrCalendar) {
            AudioMessageStateHolder audioMessageStateHolder = this.$stateHolder;
            // A null holder makes the click do nothing, and control does not fall back to the bot
            // or toast branches.
            if (audioMessageStateHolder != null) {
                Uri uri = audioMessageStateHolder.voiceUri;
                RecordingState recordingState = (RecordingState) audioMessageStateHolder.state.c.getValue();
                // Error and Playing states are left as they are, so clicking again while audio
                // plays does not restart it.
                if (!(recordingState instanceof RecordingState.Error) && !(recordingState instanceof RecordingState.Playing)) {
                    if ((recordingState instanceof RecordingState.Loading) || (recordingState instanceof RecordingState.Idle)) {
                        // autoPlay is set before play is requested.
                        audioMessageStateHolder.autoPlay = true;
                        qs.a_2.a.j("Audio Player: Playing from idle");
                        Media3AudioPlayer audioPlayer = audioMessageStateHolder.audioPlayer;
                        // A speed is taken only from states that are PlaybackInfo; for any other
                        // state, or when that speed is null, PlaybackSpeed.DEFAULT is used.
                        RecordingState.PlaybackInfo playbackInfo = recordingState instanceof RecordingState.PlaybackInfo ? (RecordingState.PlaybackInfo) recordingState : null;
                        PlaybackSpeed speed;
                        if (playbackInfo == null || (speed = playbackInfo.getPlaybackSpeed()) == null) {
                            speed = PlaybackSpeed.DEFAULT;
                        }
                        // Only an Idle state supplies a starting seek percent; a Loading state
                        // starts playback with null.
                        RecordingState.Idle idle = recordingState instanceof RecordingState.Idle ? (RecordingState.Idle) recordingState : null;
                        audioPlayer.play(String.valueOf(uri), speed, idle != null ? idle.initialPlaybackSeekPercent : null, audioMessageStateHolder.isVoiceContent, audioMessageStateHolder.senderId, audioMessageStateHolder.roomId);
                    } else {
                        // Any state that reaches this point must be Paused; any other
                        // RecordingState subtype throws NoWhenBranchMatchedException.
                        if (!(recordingState instanceof RecordingState.Paused)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        qs.a_2.a.j("Audio Player: Unpausing from paused");
                        // Resuming reuses the speed stored in the Paused state instead of falling
                        // back to DEFAULT.
                        audioMessageStateHolder.audioPlayer.resume(String.valueOf(uri), ((RecordingState.Paused) recordingState).playbackSpeed, audioMessageStateHolder.isVoiceContent, audioMessageStateHolder.senderId, audioMessageStateHolder.roomId);
                    }
                }
            }
        } else if (this.$isBot) {
            this.$message.cancelLoading();
        } else {
            Context context = this.$context;
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, context.getString(com.fenlavel.android.R.string.toast_download_pending), 1).show();
        }
        return Unit.INSTANCE;
    }
}
