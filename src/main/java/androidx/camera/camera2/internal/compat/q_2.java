/*
 * Per-camera view of CameraCharacteristics that caches looked-up values and lazily builds a stream
 * configuration object for the camera id passed in. Method a answers from a HashMap cache first
 * and falls back to the characteristics held in b. Method b builds one e0_2 from the stream
 * configuration map and then keeps returning it. Method c checks the settings-override list on API
 * 34 and later.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import com.google.android.gms.internal.mlkit_vision_label.o7_2;

import java.util.HashMap;

public final class q_2 {
    public final HashMap a = new HashMap<>();
    public final p_2 b;
    public final String c;
    public e0_2 d = null;

    public q_2(CameraCharacteristics cameraCharacteristics, String str) {
        // On API 28 and later the o_2 subclass holds the characteristics; both branches keep them
        // in field a.
        if (Build.VERSION.SDK_INT >= 28) {
            b = new o_2(cameraCharacteristics);
        } else {
            b = new p_2(cameraCharacteristics);
        }
        this.c = str;
    }

    public final <T> T a(CameraCharacteristics.Key<T> key) {
        // Sensor orientation bypasses the cache and is read from the characteristics on every
        // call.
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return b.a.get(key);
        }
        T t;
        // The lock covers the whole read-then-put, so concurrent callers never touch the HashMap
        // at the same time.
        synchronized (this) {
            t = (T) a.get(key);
            if (t == null) {
                t = b.a.get(key);
                // Null results are not cached, so a key the camera lacks is looked up again on
                // every call.
                if (t != null) {
                    a.put(key, t);
                }
            }
        }
        return t;
    }

    public final e0_2 b() {
        if (d == null) {
            StreamConfigurationMap streamConfigurationMap;
            try {
                streamConfigurationMap = a(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (NullPointerException | AssertionError e) {
                String message = e.getMessage();
                throw new IllegalArgumentException(message);
            }
            if (streamConfigurationMap != null) {
                String cameraId = this.c;
                o7_2 builder = new o7_2();
                // The builder carries the shared ExtraSupportedOutputSizeQuirk and the camera id
                // into the new e0_2.
                builder.b = (ExtraSupportedOutputSizeQuirk) quirks.QuirkRegistry.shared.get(ExtraSupportedOutputSizeQuirk.class);
                builder.c = new cameraid.CameraIdHolder(cameraId);
                d = new e0_2(streamConfigurationMap, builder);
            } else {
                throw new IllegalArgumentException("StreamConfigurationMap is null!");
            }
        }
        return d;
    }

    public final boolean c() {
        // Below API 34 this key is not available, so the method returns false without reading
        // anything.
        if (Build.VERSION.SDK_INT >= 34) {
            CameraCharacteristics.Key availableSettingsOverrides = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES;
            int[] overrides = (int[]) b.a.get(availableSettingsOverrides);
            if (overrides != null) {
                for (int override : overrides) {
                    // Returns true as soon as any listed override equals 1; a null or empty array
                    // gives false.
                    if (override == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
