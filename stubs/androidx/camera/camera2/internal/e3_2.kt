// Stand-in: the shipped minified helper object e3_2 (androidx.camera.camera2.internal), for its
// member that is a compiler-made outline of a tagged log line's start: j(log, tag, a, b, c) sets
// the tag of the next log call and returns a StringBuilder holding a, b and c; c(h, b, m) is a data
// class hash step for a Boolean: (h + b's hash) * m.
package androidx.camera.camera2.internal

import logging.TimberLog

object e3_2 {
    @JvmStatic
    fun j(log: TimberLog, tag: String, a: String?, b: String?, c: String?): StringBuilder {
        log.tag(tag)
        return StringBuilder().append(a).append(b).append(c)
    }

    @JvmStatic
    fun c(hash: Int, value: Boolean, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
