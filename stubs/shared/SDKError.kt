// Stand-in for the chat SDK binding's shared.SDKError (the native library can't be had; the
// binding's own class keeps its fields on the native side): an error of the local SDK, held here.
package shared

class SDKError() {
    var internalError: String? = null
    var displayError: String? = null
    var canRetry: Boolean = false

    constructor(internalError: String?, displayError: String?, canRetry: Boolean) : this() {
        this.internalError = internalError
        this.displayError = displayError
        this.canRetry = canRetry
    }

    override fun equals(other: Any?): Boolean =
        other is SDKError && internalError == other.internalError && displayError == other.displayError &&
            canRetry == other.canRetry

    override fun hashCode(): Int = java.util.Arrays.hashCode(arrayOf<Any?>(internalError, displayError, canRetry))

    override fun toString(): String = "SDKError{InternalError:$internalError,DisplayError:$displayError,CanRetry:$canRetry,}"
}
