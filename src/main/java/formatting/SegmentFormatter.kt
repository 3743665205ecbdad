/*
 * Holds a conversion from the receiver to a Segment plus integer positions.
 */
package formatting

import tp.Segment

public class SegmentFormatter<T> (
    public val converter: T.() -> Segment,
    public val positions: List<Int>
): Formatter2<T>
