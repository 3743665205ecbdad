/*
 * Returns a new MediaRecorder built from the given Context on each call; nothing is cached or
 * reused.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder;

import android.content.Context;
import android.media.MediaRecorder;

public final class MediaRecorderFactory {
    public static MediaRecorder create(Context context) {
        return new MediaRecorder(context);
    }
}
