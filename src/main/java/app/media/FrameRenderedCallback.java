/*
 * Receives the codec's frame-rendered callbacks and passes them to the video renderer. Below API
 * 30 it posts them as a message to the renderer's handler; otherwise it updates the renderer
 * directly on the calling thread.
 */
package app.media;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;

import util.DeviceInfo;

import video.CodecVideoRenderer;

public final class FrameRenderedCallback implements MediaCodec.OnFrameRenderedListener {
    public final CodecVideoRenderer.FrameHandler renderer;

    public FrameRenderedCallback(com.google.android.exoplayer2.mediacodec.f_2 adapter, CodecVideoRenderer.FrameHandler frameHandler) {
        this.renderer = frameHandler;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTime, long nanoTime) {
        CodecVideoRenderer.FrameHandler frameHandler = this.renderer;
        Handler handler = frameHandler.handler;
        if (DeviceInfo.SDK_INT < 30) {
            // Older platforms post the timestamp split into two ints.
            handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTime >> 32), (int) presentationTime));
            return;
        }
        CodecVideoRenderer videoRenderer = frameHandler.outer;
        // Callbacks that arrive through a handler the renderer has since replaced are ignored.
        if (frameHandler != videoRenderer.frameHandler) {
            return;
        }
        // Long.MAX_VALUE marks end of stream, so it is flagged instead of being processed as a
        // frame.
        if (presentationTime == Long.MAX_VALUE) {
            videoRenderer.pendingEndOfStream = true;
            return;
        }
        try {
            // The format for this timestamp is settled before the size check and the counters run,
            // and only then is the buffer marked processed.
            videoRenderer.updateFormatForTimestamp(presentationTime);
            videoRenderer.notifyVideoSizeIfChanged();
            videoRenderer.decoderCounters.renderedFrameCount++;
            videoRenderer.notifyFirstFrameIfNeeded();
            videoRenderer.onOutputBufferProcessed(presentationTime);
        } catch (ExoPlaybackException e) {
            // The exception is stored on the renderer instead of being thrown out of the codec
            // callback.
            videoRenderer.pendingException = e;
        }
    }
}
