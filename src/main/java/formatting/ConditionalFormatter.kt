/*
 * Holds an ordered list of receiver predicates, each paired with a formatter.
 */
package formatting

public class ConditionalFormatter<T> (
    public val formatters: List<Pair<(T.() -> Boolean), Formatter2<T>>>
): Formatter2<T>
