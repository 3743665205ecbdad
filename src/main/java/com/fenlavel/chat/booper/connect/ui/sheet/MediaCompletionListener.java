/*
 * Adapts MediaPlayer completion callbacks to DynamicLoginUIKt.onPlaybackCompleted, handing it the
 * finished player together with the state holder given at construction.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MutableState playingState;

    public MediaCompletionListener(MutableState playingState) {
        this.playingState = playingState;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer player) {
        DynamicLoginUIKt.onPlaybackCompleted(player, this.playingState);
    }
}
