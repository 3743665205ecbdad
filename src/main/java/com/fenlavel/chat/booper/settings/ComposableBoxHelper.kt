/*
 * Adds a tap-triggered ripple easter egg around any composable: each tap shows the next of a cycle
 * of toast messages and, on API 33 and up, sweeps a refracting ring outward from the tap point.
 * EasterEggWrapper owns the state (tap center, a running flag, a tap counter and an Animatable
 * progress), and a LaunchedEffect keyed on the flag runs one toast-and-animation pass per tap. The
 * inner Box feeds that state to ComposableBoxHelper: onSizeChanged passes the pixel size to
 * resolutionLayer, and graphicsLayer calls ringLayer to push progress and center into the AGSL
 * shader and install it as the render effect. The uniform names in the shader must match the
 * strings passed to setFloatUniform and createRuntimeShaderEffect.
 */
package com.fenlavel.chat.booper.settings

import android.annotation.SuppressLint
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.os.Build
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize

/**
 * Holds the toast texts, the AGSL source and the two helpers that write its uniforms; it keeps no
 * state, so the shader instance passed in carries all per-wrapper values.
 */
object ComposableBoxHelper {
    /**
     * setOf keeps insertion order, so elementAt(tapCount % size) walks these ten texts in the
     * listed order and wraps to the first after the last; two equal entries would merge and
     * shorten the cycle.
     */
    val messages = setOf(
        "Hey there! 👋",
        "I see you found me! 🐰",
        "Why do you keep tapping me? 🤔",
        "I'm not going anywhere! 🥚",
        "I'm not a real egg, you know. 🤓",
        "Do you like this effect? 🎨",
        "🥚🥚🥚",
        "I'm running out of things to say. \uD83D\uDDE3\uFE0F",
        "🗿",
        "Okay, I'll stop now. 🛑",
    )

    /**
     * Called from the graphicsLayer block, so its reads of progress, center and hasEffect are
     * state reads that refresh the layer as they change. The shader makes the ring radius progress
     * times the largest distance from center to any edge or corner plus the ring thickness 0.15,
     * so at progress 1 the ring has fully left the box; for a centered tap on a square box that is
     * about 0.707 + 0.15 = 0.857 in box units.
     */
    fun ringLayer(
        shader: RuntimeShader,
        progress: Animatable<Float, *>,
        center: State<Offset>,
        hasEffect: State<Boolean>,
        layer: GraphicsLayerScope
    ) {
        // Keeps the effect's output inside the box bounds.
        layer.clip = true
        shader.setFloatUniform("progress", progress.value)
        // The shader expects center as a 0..1 fraction of the box, so the tap position in pixels
        // is divided by the layer size: a tap at (540, 960) in a 1080 by 1920 box becomes (0.5,
        // 0.5). The shader then scales x by width/height so the ring is a circle rather than an
        // ellipse.
        shader.setFloatUniform(
            "center",
            center.value.x / layer.size.width,
            center.value.y / layer.size.height
        )
        // The effect is installed only once a tap has set hasEffect; "content" names the shader
        // input that receives the box's drawn content. Inside the ring, red, green and blue are
        // sampled pushed outward by 0.03 times the ring strength, scaled 1.15, 1.0 and 0.85, so at
        // full strength red shifts 0.0345 and blue 0.0255 of the box size; the pixel exactly at
        // the center is sampled undistorted because its direction cannot be normalized.
        if (hasEffect.value) {
            layer.renderEffect =
                RenderEffect.createRuntimeShaderEffect(shader, "content").asComposeRenderEffect()
        }
    }

    /**
     * Sets the box size in pixels, which the shader divides fragment coordinates by to get 0..1
     * coordinates and the aspect ratio; onSizeChanged calls this on first layout and on each
     * resize, so uniform and layer stay in step.
     */
    fun resolutionLayer(
        shader: RuntimeShader,
        size: IntSize
    ) = shader.setFloatUniform("resolution", size.width.toFloat(), size.height.toFloat())

    /**
     * AGSL ripple that refracts the content in an expanding ring around [center].
     */
    const val shader =
        "uniform shader content;\n" +
                "uniform float2 resolution;\n" +
                "uniform float progress;\n" +
                "uniform float2 center;\n\n" +
                "const float THICKNESS = 0.15;\n" +
                "const float REFRACTION_STRENGTH = 0.03;\n" +
                "const float CHROMATIC_STRENGTH = 0.15;\n\n" +
                "const float DEBUG_OUTLINE_THICKNESS = 0.01;\n" +
                "const int DEBUG = 0;\n\n" +
                "float calculateMaxRadius(float2 aspectCenter, float aspect) {\n" +
                "    float distToLeft = aspectCenter.x;\n" +
                "    float distToRight = aspect - aspectCenter.x;\n" +
                "    float distToTop = 1.0 - aspectCenter.y;\n" +
                "    float distToBottom = aspectCenter.y;\n" +
                "    \n" +
                "    float maxDist = max(max(distToLeft, distToRight), max(distToTop, distToBottom));\n" +
                "    \n" +
                "    float distToTopLeft = length(float2(aspectCenter.x, 1.0 - aspectCenter.y));\n" +
                "    float distToTopRight = length(float2(aspect - aspectCenter.x, 1.0 - aspectCenter.y));\n" +
                "    float distToBottomLeft = length(float2(aspectCenter.x, aspectCenter.y));\n" +
                "    float distToBottomRight = length(float2(aspect - aspectCenter.x, aspectCenter.y));\n" +
                "    \n" +
                "    maxDist = max(maxDist, max(max(distToTopLeft, distToTopRight), max(distToBottomLeft, distToBottomRight)));\n" +
                "    \n" +
                "    return maxDist + THICKNESS;\n" +
                "}\n\n" +
                "vec4 main(vec2 fragCoord) {\n" +
                "    float2 uv = fragCoord / resolution;\n" +
                "    float aspect = resolution.x / resolution.y;\n" +
                "    float2 aspectUV = uv;\n" +
                "    float2 aspectCenter = center;\n" +
                "    aspectUV.x *= aspect;\n" +
                "    aspectCenter.x *= aspect;\n" +
                "    \n" +
                "    float MAX_RADIUS = calculateMaxRadius(aspectCenter, aspect);\n" +
                "    float dist = length(aspectUV - aspectCenter);\n" +
                "    float radius = MAX_RADIUS * progress;\n" +
                "    \n" +
                "    float ring = smoothstep(radius - THICKNESS, radius, dist) - smoothstep(radius, radius + THICKNESS, dist);\n" +
                "    ring *= smoothstep(MAX_RADIUS, MAX_RADIUS - 0.2, dist);\n" +
                "    \n" +
                "    float2 dir = aspectUV - aspectCenter;\n" +
                "    float2 distortedUV = uv;\n" +
                "    \n" +
                "    vec4 outputColor;\n" +
                "    if (dist > 0.0) {\n" +
                "        dir = normalize(dir);\n" +
                "        \n" +
                "        float2 redOffset = uv + dir * (ring * REFRACTION_STRENGTH * (1.0 + CHROMATIC_STRENGTH));\n" +
                "        float2 greenOffset = uv + dir * (ring * REFRACTION_STRENGTH);\n" +
                "        float2 blueOffset = uv + dir * (ring * REFRACTION_STRENGTH * (1.0 - CHROMATIC_STRENGTH));\n" +
                "        distortedUV = uv + dir * (ring * REFRACTION_STRENGTH);\n" +
                "\n" +
                "        float r = content.eval(redOffset * resolution).r;\n" +
                "        float g = content.eval(greenOffset * resolution).g;\n" +
                "        float b = content.eval(blueOffset * resolution).b;\n" +
                "        \n" +
                "        outputColor = vec4(r, g, b, 1.0);\n" +
                "        \n" +
                "        if (DEBUG == 0) {\n" +
                "            float darkEdge = smoothstep(0, 0.1, ring) * (1.0 - smoothstep(0.3, 0.7, ring)) * 0.3;\n" +
                "            vec4 darkColorEdge = vec4(0.0, 0.0, 0.0, 1.0) * darkEdge;\n" +
                "            outputColor = mix(outputColor, darkColorEdge, ring * 0.2);\n" +
                "        }\n" +
                "    } else {\n" +
                "        outputColor = content.eval(distortedUV * resolution);\n" +
                "    }\n" +
                "    \n" +
                "    if (DEBUG == 1) {\n" +
                "        float innerBorder = step(radius - THICKNESS - DEBUG_OUTLINE_THICKNESS, dist) - step(radius - THICKNESS, dist);\n" +
                "        float mainRing = step(radius - THICKNESS, dist) - step(radius + THICKNESS, dist);\n" +
                "        float outerBorder = step(radius + THICKNESS, dist) - step(radius + THICKNESS + DEBUG_OUTLINE_THICKNESS, dist);\n" +
                "        \n" +
                "        vec4 debugColor = outputColor;\n" +
                "        if (innerBorder > 0.0) debugColor = mix(outputColor, vec4(0.0, 1.0, 0.0, 1.0), 0.5);\n" +
                "        if (mainRing > 0.0) debugColor = mix(outputColor, vec4(1.0, 0.0, 0.0, 1.0), 0.5);\n" +
                "        if (outerBorder > 0.0) debugColor = mix(outputColor, vec4(0.0, 0.0, 1.0, 1.0), 0.5);\n" +
                "        \n" +
                "        return debugColor;\n" +
                "    }\n" +
                "    \n" +
                "    return outputColor;\n" +
                "}"
}

/**
 * Easter egg wrapper for any composable. [content] receives a callback that triggers the
 * effect at the given tap position.
 */
@SuppressLint("NewApi")
@Composable
fun EasterEggWrapper(
    modifier: Modifier = Modifier,
    durationMillis: Long = 1500L,
    content: @Composable (onTap: (Offset) -> Unit) -> Unit,
) {
    val context = LocalContext.current
    // Set true by a tap and back to false after one pass of the effect; it is both the
    // LaunchedEffect key and the switch that makes ringLayer install the shader.
    val hasEffect = remember { mutableStateOf(false) }
    // Picks the next toast message; it only grows while the wrapper stays composed, and the modulo
    // in the effect keeps the index in range.
    val tapCount = remember { mutableIntStateOf(0) }
    val progress = remember { Animatable(0f) }
    val center = remember { mutableStateOf(Offset(0.5f, 0.5f)) }
    // Remembered once so content receives the same callback on every recomposition; it only writes
    // state, leaving the toast and animation to the LaunchedEffect.
    val onTap: (Offset) -> Unit = remember {
        { tapOffset ->
            center.value = tapOffset
            hasEffect.value = true
        }
    }
    // RuntimeShader is only available from API 33 on
    val supportsShader = Build.VERSION.SDK_INT >= 33

    // Restarts whenever hasEffect flips. A tap during a running pass sets it to true again, which
    // leaves the key unchanged, so no new toast or animation starts, though the new center is
    // still read on the next layer update.
    LaunchedEffect(hasEffect.value) {
        if (!hasEffect.value) {
            // The run launched by the reset to false ends here.
            return@LaunchedEffect
        }
        val messages = ComposableBoxHelper.messages
        Toast.makeText(
            context,
            messages.elementAt(tapCount.intValue % messages.size),
            Toast.LENGTH_SHORT
        ).show()
        tapCount.intValue++
        if (supportsShader) {
            // Snapping to 0 restarts the ring from the tap point; animateTo suspends until the
            // tween ends, so the flag below is cleared only after the full duration.
            progress.snapTo(0f)
            progress.animateTo(1f, tween(durationMillis.toInt()))
        }
        // Flipping the key relaunches the effect with false, which returns at once and leaves the
        // wrapper ready for the next tap.
        hasEffect.value = false
    }

    // Without shader support the content is shown directly, with no wrapper box or graphics layer;
    // taps still show toasts, and the flag is cleared without waiting.
    if (!supportsShader) {
        content(onTap)
        return
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The AGSL source is compiled once and reused for every frame; this one instance receives
        // the uniforms from both modifier callbacks.
        val shader = remember { RuntimeShader(ComposableBoxHelper.shader) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { ComposableBoxHelper.resolutionLayer(shader, it) }
                .graphicsLayer { ComposableBoxHelper.ringLayer(shader, progress, center, hasEffect, this) }
        ) {
            // Content draws inside the graphics layer, so the render effect refracts whatever it
            // draws.
            content(onTap)
        }
    }
}
