package androidx.compose.foundation

import android.os.Looper
import androidx.camera.camera2.internal.h3_2
import androidx.compose.animation.core.n2_2
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import auth.RequestAuth
import canvas.Canvases
import com.aghajari.rlottie.AXrLottieDrawable
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.ui.compose.components.DragOffsetState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.ResetChange
import com.fenlavel.media.sticker.StickerSource
import com.fenlavel.stickers.StickerMakerViewModel
import events.EditorEvent
import geometry.RoundRect
import geometry.SizeUtils
import imaging.ImageBitmaps
import app.inbox.InboxPreview
import io.ktor.client.request.HttpRequestBuilder
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KVariance
import logging.Logger
import ranges.RangeUtils
import app.sticker.crop.EditorState
import strings.IntStrings
import tasks.FunctionRunnable
import textnode.TextNode
import unit.DpUtils
import unit.IntSizeUtils
import unnamed.Strings

// Library branches of the R8-merged holder o_2, kept out of the build (excluded.txt): case 0 is a copy
// of foundation's border modifier cache draw, 1 of ScrollState's scroll delta, 2 of a lazy list key
// lookup, 3 of the text context menu toolbar's post, 11 of the text node's getTextLayoutResult semantics
// (all served by compose foundation), 12 of kotlin's TypeReference projection text (served by
// kotlin-stdlib); o_2.kt keeps the app's cases.
class o_2Library(
    val captured: Any?,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val node = captured as r_2
                val scope = p1 as CacheDrawScope
                val borderWidthDp = node.g
                val drawResult = if (scope.density * borderWidthDp >= 0.0f && SizeUtils.minDimension(scope.c.c()) > 0.0f) {
                    val strokeWidthPx: Float
                    // A zero-dp width is drawn as a 1 px hairline, not skipped.
                    if (DpUtils.areEqual(node.g, 0.0f)) {
                        strokeWidthPx = 1.0f
                    } else {
                        val widthDp = node.g
                        strokeWidthPx = Math.ceil((scope.density * widthDp).toDouble()).toFloat()
                    }
                    val minDimension = SizeUtils.minDimension(scope.c.c())
                    val two = 2f
                    // The width is capped at half the smaller side, rounded up. With density 2.75
                    // and 1 dp, the width is ceil(2.75) = 3 px. In a 4 x 10 box the cap is ceil(4
                    // / 2) = 2, so the stroke is 2 px.
                    val strokeWidth = Math.min(strokeWidthPx, Math.ceil((minDimension / two).toDouble()).toFloat())
                    val halfStroke = strokeWidth / two
                    // Offsets and sizes are packed as two float bit patterns in one long (x high, y low).
                    val topLeft = (java.lang.Float.floatToRawIntBits(halfStroke).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(halfStroke).toLong() and 0xffffffffL)
                    val innerWidth = java.lang.Float.intBitsToFloat((scope.c.c() shr 32).toInt()) - strokeWidth
                    val innerHeight = java.lang.Float.intBitsToFloat((scope.c.c() and 0xffffffffL).toInt()) - strokeWidth
                    val innerWidthBits = java.lang.Float.floatToRawIntBits(innerWidth).toLong()
                    val borderSize = (java.lang.Float.floatToRawIntBits(innerHeight).toLong() and 0xffffffffL) or
                        (innerWidthBits shl 32)
                    val doubleStroke = strokeWidth * two
                    // When two strokes are wider than the smaller side, nothing is left inside the
                    // border. Each branch then fills the whole shape instead of stroking it.
                    val fillArea = doubleStroke > SizeUtils.minDimension(scope.c.c())
                    val outline = node.p.a(scope.c.c(), scope.c.layoutDirection, scope)
                    if (outline is androidx.compose.ui.graphics.x0_2.a_2) {
                        val brush = node.n
                        val genericOutline = outline
                        val outlinePath = genericOutline.a
                        if (fillArea) {
                            scope.f(androidx.compose.animation.core.v1_2(genericOutline, 1, brush))
                        } else {
                            val config: Int
                            val colorFilter: androidx.compose.ui.graphics.t_2?
                            if (brush is androidx.compose.ui.graphics.k1_2) {
                                val tint = androidx.compose.ui.graphics.e0_2.c(brush.a, 1.0f, 0.0f, 0.0f, 0.0f, 14)
                                colorFilter = androidx.compose.ui.graphics.t_2(tint, 5)
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val bounds = outlinePath.getBounds()
                            if (node.f == null) {
                                node.f = l_2(0)
                            }
                            val cache = node.f!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = androidx.compose.ui.graphics.o_2.a()
                                cache.d = borderPath
                            }
                            borderPath.reset()
                            Path.e(borderPath, bounds)
                            // borderPath is the bounds rectangle combined with the outline. It is
                            // drawn after the doubled stroke, inside the same translated bitmap.
                            borderPath.u(borderPath, outlinePath, 0)
                            val ref = ObjectRef<androidx.compose.ui.graphics.h_2>()
                            val right = bounds.right
                            val top = bounds.top
                            val left = bounds.left
                            val width = Math.ceil((right - left).toDouble()).toFloat().toInt()
                            val bitmapSize = (Math.ceil((bounds.bottom - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or
                                (width.toLong() shl 32)
                            val bitmapCache = node.f!!
                            var bitmap = bitmapCache.a
                            var bitmapCanvas = bitmapCache.b
                            val currentConfig = if (bitmap != null) androidx.compose.ui.graphics.t0_2(bitmap.c()) else null
                            // A cached bitmap whose config value is 0 counts as matching. Any
                            // other cached config must equal the requested one.
                            val configMatches: Int = if (currentConfig == null || currentConfig.a != 0) {
                                val existingConfig = if (bitmap != null) androidx.compose.ui.graphics.t0_2(bitmap.c()) else null
                                if (existingConfig == null || config != existingConfig.a) 0 else 1
                            } else {
                                1
                            }
                            // The cached bitmap is reused only while it is large enough and has a usable config.
                            val currentBitmap = bitmap
                            // The bitmap is rebuilt when it is missing, has no canvas, is smaller
                            // than the outline bounds on either axis, or has a different config.
                            val canReuse = currentBitmap != null && bitmapCanvas != null &&
                                !((bitmapSize shr 32).toInt() > currentBitmap.a.width) &&
                                !((bitmapSize and 0xffffffffL).toInt() > currentBitmap.a.height) &&
                                configMatches != 0
                            if (!canReuse) {
                                bitmap = ImageBitmaps.create((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                bitmapCache.a = bitmap
                                bitmapCanvas = Canvases.create(bitmap)
                                bitmapCache.b = bitmapCanvas
                            }
                            var drawScope = bitmapCache.c
                            if (drawScope == null) {
                                drawScope = androidx.compose.ui.graphics.drawscope.a_2()
                                bitmapCache.c = drawScope
                            }
                            val drawContext = drawScope.d
                            val drawParams = drawScope.c
                            val drawSize = IntSizeUtils.toSize(bitmapSize)
                            val targetScope: DrawScope = drawScope
                            val layoutDirection = scope.c.layoutDirection
                            val prevDensity = drawParams.a
                            val prevLayoutDirection = drawParams.b
                            val prevCanvas = drawParams.c
                            val prevSize = drawParams.d
                            // The shared draw scope is pointed at the bitmap canvas for this pass.
                            // The four saved fields are put back once the bitmap has been drawn.
                            drawParams.a = scope
                            drawParams.b = layoutDirection
                            drawParams.c = bitmapCanvas
                            drawParams.d = drawSize
                            bitmapCanvas!!.n()
                            // A reused bitmap still holds the previous frame, so its whole area is
                            // painted before the new border is drawn.
                            DrawScope.d0(targetScope, androidx.compose.ui.graphics.e0_2.b, 0L, drawSize, 0.0f, null, null, 0, 58)
                            val translateX = -left
                            val translateY = -top
                            // Shifts the outline's bounds origin to bitmap (0, 0). The finally
                            // block undoes the shift even if a draw throws.
                            drawContext.a.A(translateX, translateY)
                            try {
                                // The outline is stroked at twice the border width. Only the half
                                // of that stroke inside the outline should remain after the next
                                // draw of borderPath.
                                DrawScope.U(
                                    targetScope, genericOutline.a, brush, 0.0f,
                                    androidx.compose.ui.graphics.drawscope.h_2(doubleStroke, 0.0f, 0, 0, null, 30), 52
                                )
                                val targetWidth = java.lang.Float.intBitsToFloat((targetScope.c() shr 32).toInt())
                                val one = 1f
                                // Both scales grow the bitmap's size by one pixel. A 100 px wide
                                // bitmap gives scaleX = 101 / 100 = 1.01, so borderPath reaches
                                // slightly past the bitmap edges around the pivot.
                                val scaleX = (targetWidth + one) /
                                    java.lang.Float.intBitsToFloat((targetScope.c() shr 32).toInt())
                                val scaleY = (java.lang.Float.intBitsToFloat((targetScope.c() and 0xffffffffL).toInt()) + one) /
                                    java.lang.Float.intBitsToFloat((targetScope.c() and 0xffffffffL).toInt())
                                val pivot = targetScope.C1()
                                val savedSize = drawContext.e()
                                drawContext.a().n()
                                // The canvas save and the draw size are restored in finally, so
                                // the scale never reaches the translate undo.
                                try {
                                    drawContext.a.z(scaleX, scaleY, pivot)
                                    DrawScope.U(targetScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.a().i()
                                    drawContext.b(savedSize)
                                }
                            } finally {
                                drawContext.a.A(-translateX, -translateY)
                            }
                            bitmapCanvas.i()
                            drawParams.a = prevDensity
                            drawParams.b = prevLayoutDirection
                            drawParams.c = prevCanvas
                            drawParams.d = prevSize
                            bitmap!!.d()
                            ref.element = bitmap
                            // The finished bitmap is handed over through ref together with the
                            // outline bounds, where it was positioned.
                            scope.f(q_2(bounds, ref, bitmapSize, colorFilter))
                        }
                    } else if (outline is androidx.compose.ui.graphics.x0_2.c_2) {
                        val brush = node.n
                        val roundRect = outline.a
                        if (com.google.mlkit.common.sdkinternal.b_2.p(roundRect)) {
                            val cornerRadius = roundRect.topLeftCornerRadius
                            val stroke = androidx.compose.ui.graphics.drawscope.h_2(strokeWidth, 0.0f, 0, 0, null, 30)
                            // Only the top-left corner radius is passed on in this branch.
                            scope.f(p_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (node.f == null) {
                                node.f = l_2(0)
                            }
                            val cache = node.f!!
                            var borderPath = cache.d
                            if (borderPath == null) {
                                borderPath = androidx.compose.ui.graphics.o_2.a()
                                cache.d = borderPath
                            }
                            borderPath.reset()
                            Path.m(borderPath, roundRect)
                            // In the fill case the inner shape is not cut out, so borderPath
                            // covers the whole round rect.
                            if (!fillArea) {
                                val innerPath = androidx.compose.ui.graphics.o_2.a()
                                // The inner cut-out is inset by strokeWidth on every side. With
                                // width 100 and stroke 4 it spans 4..96, and each corner radius is
                                // adjusted by n_2.c with the same stroke.
                                val innerRight = roundRect.width() - strokeWidth
                                val innerBottom = roundRect.height() - strokeWidth
                                val topLeftRadius = n_2.c(roundRect.topLeftCornerRadius, strokeWidth)
                                val topRightRadius = n_2.c(roundRect.topRightCornerRadius, strokeWidth)
                                val bottomLeftRadius = n_2.c(roundRect.bottomLeftCornerRadius, strokeWidth)
                                val bottomRightRadius = n_2.c(roundRect.bottomRightCornerRadius, strokeWidth)
                                Path.m(
                                    innerPath,
                                    RoundRect(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                borderPath.u(borderPath, innerPath, 0)
                            }
                            scope.f(androidx.compose.animation.core.u1_2(borderPath, 1, brush))
                        }
                    } else {
                        if (outline !is androidx.compose.ui.graphics.x0_2.b_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.n
                        // A stroke centred on the edge is inset by half its width. In a 100 x 40
                        // box with a 4 px stroke, topLeft is (2, 2) and the size is 96 x 36, so
                        // the stroke's outer edge lands on 0 and 100.
                        val rectTopLeft = if (fillArea) 0L else topLeft
                        val rectSize = if (fillArea) scope.c.c() else borderSize
                        val style = if (fillArea) {
                            androidx.compose.ui.graphics.drawscope.g_2.a
                        } else {
                            androidx.compose.ui.graphics.drawscope.h_2(strokeWidth, 0.0f, 0, 0, null, 30)
                        }
                        scope.f(m_2(brush, rectTopLeft, rectSize, style, 0))
                    }
                } else {
                    // A negative scaled width or an empty draw area takes this branch, and no
                    // border shape is built.
                    scope.f(n2_2(1))
                }
                drawResult
            }
            1 -> {
                val scrollState = captured as ScrollState
                val delta = p1 as Float
                val position = scrollState.a
                // Adds the fractional remainder kept from the last call. With position 10, delta
                // 2.7 and f 0.2, the target is 12.9. Then consumed is 2.9, the position moves by 3
                // to 13, and f becomes -0.1.
                val target = position.y() + delta + scrollState.f
                val clamped = RangeUtils.coerceIn(target, 0.0f, scrollState.e.y().toFloat())
                val withinRange = if (target == clamped) 1 else 0
                val consumed = clamped - position.y()
                val rounded = Math.round(consumed)
                position.h(position.y() + rounded)
                // Keep the fractional remainder for the next delta.
                scrollState.f = consumed - rounded
                // When the target was clamped only the consumed part is reported. Otherwise the
                // whole delta is reported as used.
                if (withinRange == 0) consumed else delta
            }
            2 -> {
                androidx.compose.foundation.lazy.g0_2.v(
                    captured as androidx.compose.foundation.lazy.z_2,
                    p1 as Int
                )
            }
            3 -> {
                val toolbar = captured as androidx.compose.foundation.text.contextmenu.internal.e_2
                val action = p1 as Function0<*>
                val view = toolbar.a
                val handler = view.handler
                // The action runs at once only on the thread whose looper matches the view's
                // handler. If the view has no handler, it runs at once only on a thread with no
                // looper, and otherwise nothing is posted.
                if ((handler?.looper) == Looper.myLooper()) {
                    action.invoke()
                } else {
                    val handler1 = view.handler
                    handler1?.post(FunctionRunnable(action, 4))
                }
                Unit
            }
            11 -> {
                val node = captured as TextNode
                val results = p1 as MutableList<Any?>
                val layoutResult = node.layoutCache().layoutResult
                val copiedResult = if (layoutResult != null) {
                    val input = layoutResult.a
                    val text = input.a
                    val style = node.style
                    val overrideColor = node.overrideColor
                    // Only the colour of the style is replaced. overrideColor is used when set,
                    // otherwise e0_2.m is used.
                    val coloredStyle = androidx.compose.ui.text.TextStyle.e(
                        style,
                        overrideColor?.a() ?: androidx.compose.ui.graphics.e0_2.m, 0L, null, null, null, 0L, 0, 0L, 16777214
                    )
                    val placeholders = input.c
                    val maxLines = input.d
                    val softWrap = input.e
                    val overflow = input.f
                    val density = input.g
                    val layoutDirection = input.h
                    val fontFamilyResolver = input.i
                    val constraints = input.j
                    val newInput = androidx.compose.ui.text.k0_2(
                        text, coloredStyle, placeholders, maxLines, softWrap, overflow,
                        density, layoutDirection, fontFamilyResolver, constraints
                    )
                    val size = layoutResult.c
                    val multiParagraph = layoutResult.b
                    // The existing paragraph and size are reused with the recoloured input, so no
                    // new layout is measured.
                    val result = androidx.compose.ui.text.TextLayoutResult(newInput, multiParagraph, size)
                    results.add(result)
                    result
                } else {
                    null
                }
                // Returns false and adds nothing when there is no layout result yet.
                copiedResult != null
            }
            12 -> {
                captured as kotlin.jvm.internal.q_2
                val projection = p1 as kotlin.reflect.r_2
                val variance: KVariance? = projection.a
                val type = projection.b
                var text: String
                // A null variance is the star projection.
                if (variance == null) {
                    text = "*"
                } else {
                    val typeReference = type as? kotlin.jvm.internal.q_2
                    text = typeReference?.i(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> {}
                        KVariance.IN -> text = "in ".plus(text)
                        KVariance.OUT -> text = "out ".plus(text)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                text
            }
            else -> throw IllegalArgumentException("o_2Library: other cases stay in o_2.kt")
        }
    }
}
