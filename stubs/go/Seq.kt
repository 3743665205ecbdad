// Stand-in for gomobile's go.Seq, the reference tracker of the chat SDK's native bindings (which
// can't be had). The SDK here is the local stand-in in stubs/sdk, so there is no native side: the
// tracker only counts the Java proxies by reference number.
package go

object Seq {
    private val refs = HashMap<Int, Int>()

    @JvmStatic
    fun touch() {
    }

    /** A Java object standing for an object of the SDK, known by its reference number. */
    interface Proxy {
        fun incRefnum(): Int
    }

    @JvmStatic
    @Synchronized
    fun trackGoRef(refnum: Int, proxy: Proxy?) {
        refs.merge(refnum, 1, Int::plus)
    }

    @JvmStatic
    @Synchronized
    fun incGoRef(refnum: Int, proxy: Proxy?) {
        refs.merge(refnum, 1, Int::plus)
    }
}
