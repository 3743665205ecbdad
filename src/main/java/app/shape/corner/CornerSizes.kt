/*
 * Builds CornerShape values from percent or dp sizes, reusing one size object when all corners
 * match.
 */
@file:JvmName("CornerSizes")

package app.shape.corner

/**
 * Default corner sizes: 50% on every corner.
 */
val Default = allPercent(50)

fun allPercent(percentage: Int): CornerShape {
    val cornerSize = CornerSizePercent(percentage.toFloat())
    return CornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
}

fun allAbsolute(absoluteDp: Float): CornerShape {
    val cornerSize = CornerSizeAbsolute(absoluteDp)
    return CornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
}

/**
 * Only topEndDp has no default, so callers must pass it; the other corners default to 0 dp.
 */
fun absolutes(
    topStartDp: Float = 0f,
    topEndDp: Float,
    bottomEndDp: Float = 0f,
    bottomStartDp: Float = 0f,
) = CornerShape(
    CornerSizeAbsolute(topStartDp),
    CornerSizeAbsolute(topEndDp),
    CornerSizeAbsolute(bottomEndDp),
    CornerSizeAbsolute(bottomStartDp),
)
