/*
 * Orders decoders by a selector's score, highest first. For example, scores 1 and 0 give 0 - 1 =
 * -1, so the decoder scoring 1 sorts ahead.
 */
package app.media;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class DecoderOrderComparator implements Comparator {
    public final MediaCodecUtil.f_2 selector;

    public DecoderOrderComparator(MediaCodecUtil.f_2 selector) {
        this.selector = selector;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return this.selector.b(obj2) - this.selector.b(obj);
    }
}
