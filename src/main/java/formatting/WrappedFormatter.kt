/*
 * Wraps one inner formatter for the same receiver type.
 */
package formatting

public class WrappedFormatter<T> (
    public val formatter: Formatter2<T>
): Formatter2<T>
