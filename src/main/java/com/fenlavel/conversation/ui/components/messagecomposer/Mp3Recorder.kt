package com.fenlavel.conversation.ui.components.messagecomposer

import android.content.Context
import android.media.MediaRecorder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.BaseRecorder

/**
 * Only the extension is set here. BaseRecorder's setup is used unchanged.
 */
class Mp3Recorder(context: Context, extension: String) : BaseRecorder(context, extension) {
    // Leaves the recorder as the base class set it up.
    override fun configure(recorder: MediaRecorder) {}
}
