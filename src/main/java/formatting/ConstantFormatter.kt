/*
 * Declares a formatter type with no state and no constructor parameters.
 */
package formatting

public class ConstantFormatter<T>: Formatter2<T>
