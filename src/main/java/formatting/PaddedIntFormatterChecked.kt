/*
 * Holds an Int getter and rejects digit counts outside 0 to 9; T is declared in, so it fits
 * subtypes.
 */
package formatting

public class PaddedIntFormatterChecked<in T> (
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
