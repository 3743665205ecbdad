/*
 * Packs three unrelated one-argument lambdas into one class, switched by kind, and the types
 * expected of first, second and input depend on that kind. Kind 0 draws a bitmap rotated, offset
 * and scaled in a DrawScope, kind 1 writes a layout's width into a state, and any other kind
 * returns a StopOnDisposeEffect built from two states. A mismatch between kind and the passed
 * types fails at the cast.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import com.fenlavel.chat.booper.util.ImageTransformer

class MultiLambda(private val first: Any, private val kind: Int, private val second: Any) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val options = first as ImageTransformer.Options2
                val imageBitmap = second as ImageBitmap
                val scope = input as DrawScope
                val originalSize = scope.drawContext.size
                val canvas = scope.drawContext.canvas
                // This save pairs with the restore in finally, so the rotation, translation and
                // scale never outlive this call, even when drawing throws.
                canvas.save()

                try {
                    val transform = scope.drawContext.transform
                    transform.rotate(options.rotation, transform.center)
                    transform.translate(options.offsetX, options.offsetY)
                    val scale = options.scale
                    transform.scale(scale, scale, transform.center)
                    // Center the bitmap on the canvas
                    val dstOffset = IntOffset(
                                options.canvasWidth / 2 - imageBitmap.width / 2,
                                options.canvasHeight / 2 - imageBitmap.height / 2
                            )
                    // Integer division sets the offset: canvasWidth 1000 and a bitmap 400 wide
                    // give x = 500 - 200 = 300, and odd sizes round toward zero, so 1001 gives
                    // 500.
                    scope.drawImage(imageBitmap, dstOffset = dstOffset)
                } finally {
                    canvas.restore()
                    scope.drawContext.size = originalSize
                }
                return Unit
            }

            1 -> {
                val density = first as androidx.compose.ui.unit.Density
                val mutableState = second as MutableState<Any>
                // The width comes in pixels from LayoutCoordinates.size and goes through
                // density.l1 before being wrapped in Dp.
                mutableState.value = androidx.compose.ui.unit.Dp(density.l1((input as LayoutCoordinates).size.width))
                return Unit
            }

            else -> {
                return StopOnDisposeEffect(first as MutableState<Boolean>, second as MutableState<Int>)
            }
        }
    }
}
