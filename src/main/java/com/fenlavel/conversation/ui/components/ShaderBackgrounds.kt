/*
 * Draws conversation backgrounds as a bitmap wallpaper, a solid color or an animated AGSL
 * RuntimeShader. wallpaperBackground picks one source in priority order and, for a shader, hands
 * the shader source and the optional legacy color to shaderBackground. shaderBackground compiles
 * the shader once per source and pushes theme colors as uniforms when they change. On every draw
 * it sets the resolution, time and optional tilt uniforms, fills the canvas with the shader, then
 * draws the content on top. The tilt sensor is started only for shaders whose text mentions the
 * tilt uniforms, and DisposeCallback releases it when the effect leaves composition.
 */
@file:JvmName("ShaderBackgrounds")

package com.fenlavel.conversation.ui.components

import android.graphics.Paint
import android.graphics.RuntimeShader
import android.os.Build
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import com.fenlavel.chat.booper.core.TiltSensor
import com.fenlavel.chat.booper.settings.appearance.shaderWallpaperSources
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.datastore.readColorValue
import com.fenlavel.datastore.readValue
import kotlin.math.exp
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * Applies an AGSL shader as the background, drawn behind the content.
 * colorOverride: optional Compose Color passed to the shader instead of the theme surface color.
 */
fun Modifier.shaderBackground(shaderSource: String, colorOverride: Color? = null): Modifier = composed {
    // The shader is compiled once per source string. If compilation fails, the error is logged and
    // the receiver is returned unchanged, so no background is drawn.
    val shader = remember(shaderSource) {
        try {
            RuntimeShader(shaderSource)
        } catch (e: Exception) {
            Timber.e(e, "Failed to compile AGSL shader")
            null
        }
    } ?: return@composed this

    val paint = remember { Paint() }
    val colorScheme = MaterialTheme.colorScheme

    // Tilt input is only used when the shader declares uTilt or uTiltSpin
    val tilt = koinInject<TiltSensor>()
    // Both checks are plain text searches. usesTilt needs the exact text "float3 uTilt", while
    // usesSpin matches the name anywhere in the source.
    val usesTilt = remember(shaderSource) { shaderSource.contains("float3 uTilt") }
    val usesSpin = remember(shaderSource) { shaderSource.contains("uTiltSpin") }
    // These one-element arrays act as mutable holders. The draw lambda updates them every frame
    // without triggering recomposition.
    val lastTimeNs = remember { longArrayOf(0L) }
    val spinAngle = remember { floatArrayOf(0f) }

    if (usesTilt || usesSpin) {
        // The effect is keyed on Unit, so the sensor starts once when the effect enters
        // composition, not again when the shader source changes.
        DisposableEffect(Unit) {
            tilt.start()
            DisposeCallback(tilt)
        }
    }

    // Theme colors are pushed to the shader once per shader/theme/override change
    remember(shader, colorScheme, colorOverride) {
        // The enclosing remember block is used only for these side effects; its result is
        // discarded.
        setShaderColorUniforms(shader, "uPrimary", colorScheme.primary)
        setShaderColorUniforms(shader, "uSecondary", colorScheme.secondary)
        setShaderColorUniforms(shader, "uTertiary", colorScheme.tertiary)
        setShaderColorUniforms(shader, "uSurface", colorOverride ?: colorScheme.surface)
    }

    // Time rises linearly from 0 to 3600 seconds over 3,600,000 ms (one hour), then restarts at 0.
    // It is read inside the draw lambda, so each frame gets the current value.
    val time by rememberInfiniteTransition(label = "shader_time").animateFloat(
        initialValue = 0f,
        targetValue = 3600f,
        animationSpec = infiniteRepeatable(
            animation = tween(3_600_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "iTime",
    )

    this.drawWithContent {
        shader.setFloatUniform("iResolution", size.width, size.height)
        shader.setFloatUniform("iTime", time)
        if (usesTilt) {
            val gravity = tilt.gravity
            // A failure to set the uniform is ignored, and the frame still draws.
            try {
                shader.setFloatUniform("uTilt", gravity[0], gravity[1], gravity[2])
            } catch (_: Exception) {}
        }
        if (usesSpin) {
            // Single spin value: accumulates lateral tilt over time with natural decay
            val nowNs = System.nanoTime()
            // The first frame uses dt = 0. Later gaps are capped at 0.1 s, so a 2 s pause counts
            // as only 0.1 s of spin input.
            val dtSec = when {
                lastTimeNs[0] == 0L -> 0f
                else -> ((nowNs - lastTimeNs[0]) / 1e9f).coerceIn(0f, 0.1f)
            }
            lastTimeNs[0] = nowNs
            // Exponential decay + gravity-driven input from the lateral axis
            val gx = tilt.gravity[0]
            val decay = exp(-1f * dtSec)
            // Example: when gx = 9.81 and dt = 0.1, decay is about 0.905, so an angle of 0 becomes
            // 0.2. With gx held there, the angle settles near 2. With gx = 0, it decays toward 0.
            spinAngle[0] = spinAngle[0] * decay + (gx / 9.81f) * dtSec * 2f
            shader.setFloatUniform("uTiltSpin", spinAngle[0])
        }
        paint.shader = shader
        // The shader paint fills the whole canvas before drawContent, so it always sits behind the
        // content.
        drawIntoCanvas { it.nativeCanvas.drawPaint(paint) }
        drawContent()
    }
}

/**
 * Wallpaper background: dynamic bitmap wallpaper, else the selected AGSL shader (API 33+),
 * else the legacy wallpaper color.
 */
@Composable
fun Modifier.wallpaperBackground(): Modifier {
    val provider: WallpaperBitmapProvider = koinInject()
    provider.updateScope(LocalPrefScope.current)
    val dynamicWallpaper by provider.bitmapFlow.collectAsState()

    if (dynamicWallpaper != null) {
        // A delegated property cannot be smart-cast, so the non-null bitmap is copied into a local
        // before it is captured by the draw lambda.
        val bitmap = dynamicWallpaper!!
        // A bitmap wallpaper takes priority over both shaders and the legacy color.
        return this.drawBehind { drawImage(bitmap) }
    }

    val legacyWallpaper = AppearancePrefs.conversationBackgroundColor.readColorValue()

    // RuntimeShader needs API 33 (TIRAMISU), so older devices only get the legacy color, or
    // nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        return if (legacyWallpaper != null) {
            this.background(legacyWallpaper)
        } else this
    }

    val shaderId = readValue(AppearancePrefs.conversationShader)

    // When no shader id is stored, the background falls back to the legacy color.
    if (shaderId.isEmpty()) {
        return if (legacyWallpaper != null) {
            this.background(legacyWallpaper)
        } else this
    }

    // An id with no matching source yields no background at all, not even the legacy color.
    val source = shaderWallpaperSources[shaderId] ?: return this

    // The legacy color, when set, replaces the theme surface color as uSurface.
    return this.shaderBackground(source, legacyWallpaper)
}

/**
 * Only the red, green and blue channels are pushed, so alpha is dropped. Errors, such as a uniform
 * the shader does not declare, are ignored.
 */
fun setShaderColorUniforms(shader: RuntimeShader, name: String, color: Color) {
    try {
        shader.setFloatUniform(name, color.red, color.green, color.blue)
    } catch (_: Exception) {}
}

/**
 * This object is returned from DisposableEffect, so release runs when the effect leaves
 * composition.
 */
class DisposeCallback(private val tiltSensor: TiltSensor) : DisposableEffectResult {
    override fun dispose() {
        tiltSensor.release()
    }
}
