package shapes

import androidx.compose.foundation.shape.RoundedCornerShape

/** The shape of an upsell button: fully rounded ends, as a filled button's. */
@JvmField
val UpsellShape = RoundedCornerShape(percent = 50)
