// Stand-in for the chat SDK binding's shared.SDKReturnBytes (the native library can't be had; the
// binding's own class keeps its fields on the native side): the answer of a call of the local SDK,
// its data (JSON bytes) or its error.
package shared

class SDKReturnBytes() {
    var data: ByteArray? = null
    var error: SDKError? = null

    constructor(data: ByteArray?, error: SDKError?) : this() {
        this.data = data
        this.error = error
    }

    override fun equals(other: Any?): Boolean =
        other is SDKReturnBytes && data.contentEquals(other.data) && error == other.error

    override fun hashCode(): Int = java.util.Arrays.hashCode(arrayOf<Any?>(data.contentHashCode(), error))

    override fun toString(): String = "SDKReturnBytes{Data:${data?.let { "${it.size} bytes" }},Error:$error,}"
}
