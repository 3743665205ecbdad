package codec.apng;

import com.github.penfeizhou.animation.apng.decode.b_2;
import com.google.android.gms.internal.mlkit_vision_barcode.si_2;

/**
 * APNG decoder.
 *
 */
public final class ApngDecoder extends decoder.BaseDecoder<b_2> {
    /**
     * Default value.
     */
    public static final int DEFAULT_VALUE;

    static {
        // Because the value is set in a static block, it is not a compile-time constant and
        // callers read the field at run time.
        DEFAULT_VALUE = 0;
    }

    /**
     * Constructs a new instance of {@code Apng Decoder}.
     *
     * @param scr origin source
     */
    public ApngDecoder(final si_2 scr) {
        super(scr);
    }

}
