/*
 * Subclass of g0_2 that only passes its StreamConfigurationMap to the parent and adds no behavior.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.params.StreamConfigurationMap;

public final class f0_2 extends g0_2 {
    public f0_2(StreamConfigurationMap streamConfigurationMap) {
        super(streamConfigurationMap);
    }
}
