/*
 * Stateless formatter type; it carries no fields and takes no arguments.
 */
package formatting

public class PlainFormatter<T>: Formatter2<T>
