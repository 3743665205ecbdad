/*
 * Declares a stateless formatter type that takes no arguments.
 */
package formatting

public class NoopFormatter<T>: Formatter2<T>
