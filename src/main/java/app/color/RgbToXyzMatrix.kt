package app.color

/**
 * The CAM16 matrix that Hct and ViewingConditions apply to a colour's XYZ coordinates to get its
 * cone (CAM16 RGB) responses.
 */
object RgbToXyzMatrix {
    val matrix: Array<DoubleArray> = arrayOf(
        doubleArrayOf(0.401288, 0.650173, -0.051461),
        doubleArrayOf(-0.250268, 1.204414, 0.045854),
        doubleArrayOf(-0.002079, 0.048952, 0.953127),
    )
}
