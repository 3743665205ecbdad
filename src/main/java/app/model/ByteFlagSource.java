/*
 * Contract for objects exposing one byte value and an enabled flag.
 */
package app.model;

public interface ByteFlagSource {
    byte getByteValue();

    boolean isEnabled();
}
