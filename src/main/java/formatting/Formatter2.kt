/*
 * Marks every formatter; being sealed, implementations must share this package and module.
 */
package formatting

/**
 * T is contravariant, so a formatter for a supertype fits subtypes.
 */
public sealed interface Formatter2<in T>
