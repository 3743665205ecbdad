/*
 * Holds an extension getter that reads an Int from the receiver.
 */
package formatting

public class IntFormatter<T> (
    public val valueGetter: T.() -> Int
): Formatter2<T>
