package app.tracing

import com.google.android.gms.internal.mlkit_vision_face.mb_2

/**
 * Holder for statically-accessible tracing instances.
 */
internal object TraceHolder {

    /**
     * Built once, on first access to this object; every caller shares this one store and its maps.
     */
    @JvmField
    val store = TraceStore(mb_2())
}
