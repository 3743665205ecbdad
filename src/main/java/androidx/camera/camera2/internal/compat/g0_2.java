/*
 * Base holder that keeps a StreamConfigurationMap in a final field for subclasses and callers to
 * read.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.params.StreamConfigurationMap;

public class g0_2 {
    public final StreamConfigurationMap a;

    public g0_2(StreamConfigurationMap streamConfigurationMap) {
        this.a = streamConfigurationMap;
    }
}
