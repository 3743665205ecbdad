package app.core.named

/**
 * Represents anything that has a _name_ and an associated _value_.
 */
interface NamedSource {
    /** Retrieves the current object name. */
    val name: String

    /** Retrieves the current instance value. */
    val value: Any?
}
