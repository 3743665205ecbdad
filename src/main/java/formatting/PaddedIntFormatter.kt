/*
 * Holds an Int getter; construction throws IllegalArgumentException unless the minimum digit count
 * lies from 0 to 9.
 */
package formatting

public class PaddedIntFormatter<T> (
    public val valueGetter: T.() -> Int,
    minimumDigits: Int
): Formatter2<T> {
    init {
        require(minimumDigits >= 0) { "The minimum number of digits ($minimumDigits) is negative" }
        require(minimumDigits <= 9) {
            "The minimum number of digits ($minimumDigits) exceeds the length of an Int"
        }
    }
}
