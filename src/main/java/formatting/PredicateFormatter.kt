/*
 * Pairs a wrapped formatter with a predicate evaluated on the receiver.
 */
package formatting

public class PredicateFormatter<T> (
    public val formatter: Formatter2<T>,
    public val predicate: T.() -> Boolean
): Formatter2<T>
