package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

public interface LazyContentHolder {

    /**
     * Adds items keyed by [key], typed by [type] and displayed by [content].
     * Implementations must override this; the default throws.
     */
    public fun addItem(
        index: Int,
        key: ((Int) -> Any)? = null,
        type: (Int) -> Any? = IntToNullFunction.Default,
        content: ComposableLambdaImpl
    ) {
        error("The method is not implemented")
    }

    /**
     * The header goes through itemContent with no key. Its content gets the item scope, the
     * current composer and 0 for the changed flags.
     */
    public fun addHeader(content: ComposableLambdaImpl) = itemContent {
        content(this, currentComposer, 0)
    }


    /**
     * Like addItem, the default throws, so implementations must override it.
     */
    public fun itemContent(
        key: Any? = null,
        content: @Composable LazyItemHolderScope.() -> Unit
    ) {
        error("The method is not implemented")
    }
}
