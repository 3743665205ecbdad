/*
 * Declares a BaseDecoder subclass with one shared instance, d.
 */
package androidx.work

import app.filecache.BaseDecoder

class t_2 : BaseDecoder() {
    companion object {
        @JvmField
        val d = t_2()
    }
}
