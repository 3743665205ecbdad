/*
 * Builds the avatar editor's screen body for the given padding values. It keeps one Coil image
 * loader across passes, then creates a loading effect from the bitmap flow, context, editor state
 * and that loader, and passes it together with the editor's uri. The loader must therefore exist
 * before the effect is made. The flow's current pair is read back, and its first component becomes
 * the image bitmap. AvatarEditor gets that bitmap with the radius, the editor's transform options
 * and both callbacks, and a second step built from the bitmap follows the editor.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.request.CachePolicy
import coil3.request.allowHardware
import coil3.video.VideoFrameDecoder as BeeperVideoFrameDecoder

import fenralia.ComposeErrors
import imaging.MediaDecoder

import kotlin.Pair
import kotlin.jvm.functions.Function3

/**
 * bitmapFlow is handed to the loading effect and is also read on each pass for a pair whose first
 * component must be a Bitmap or null; onDismiss and content pass to AvatarEditor untouched.
 */
class AvatarEditorContent(
    @JvmField val editorState: AvatarEditorState,
    @JvmField val bitmapFlow: kotlinx.coroutines.flow.MutableStateFlow,
    @JvmField val context: Context,
    @JvmField val radius: Float,
    @JvmField val onDismiss: Function4<*, *, *, *, *>,
    @JvmField val content: Function3<*, *, *, *>,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 2 and 4 record the padding's change state; only when the caller left both clear is
        // the composer asked, setting 4 if composer.O(paddingValues) is true and 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.O(paddingValues)) 4 else 2)
        }
        // Worked case: dirty 18 (bits 16 and 2, bit 1 clear) gives 18 and 0x13 = 18, so the second
        // argument is false; dirty 4 gives 0, so it is true. When composer.s returns false the
        // whole body is skipped and only composer.H() runs.
        if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
            val modifierCompanion = Modifier
            val modifier = SizeKt.c(
                androidx.compose.foundation.layout.r2_2.e(modifierCompanion, paddingValues),
                1.0f
            )
            val columnMeasurePolicy = androidx.compose.foundation.layout.e0_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.d_2.a_2.n,
                composer,
                48
            )
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.q()
            val materializedModifier = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            val applier = composer.l()
            // A missing applier ends the pass here: invalidApplier is called, then a
            // NullPointerException is thrown, so none of the node setup below runs.
            if (applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.G()
            if (composer.g()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, columnMeasurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            var rememberedLoader = composer.B()
            val context = this.context
            val empty = Composer.Empty
            if (rememberedLoader === empty) {
                // Uncached loader without hardware bitmaps, able to decode video frames
                val builder = ImageLoader.Builder(context)
                val policy = CachePolicy.DISABLED
                // With both caches off, every request decodes again, and allowHardware(false)
                // keeps decoded bitmaps out of the hardware config so their pixels stay readable.
                val loaderBuilder = builder.diskCachePolicy(policy)
                    .memoryCachePolicy(policy)
                    .allowHardware(false)
                val registryBuilder = ComponentRegistry.Builder()
                // Coil tries decoder factories in the order they were added, so the video frame
                // decoder is asked before MediaDecoder.Factory.
                registryBuilder.add(BeeperVideoFrameDecoder.Factory())
                registryBuilder.add(MediaDecoder.Factory())
                rememberedLoader = loaderBuilder.components(registryBuilder.build()).build()
                composer.t(rememberedLoader)
            }
            val imageLoader = rememberedLoader as ImageLoader
            val editorState = this.editorState
            val uri: Uri = editorState.uri
            val bitmapFlow = this.bitmapFlow
            val inputsChanged = composer.D(bitmapFlow) or
                composer.D(context) or
                composer.D(editorState) or
                composer.D(imageLoader)
            var loadBitmapEffect = composer.B()
            // The effect is rebuilt when any of its four captured inputs is flagged changed or the
            // value read back is still Composer.Empty, so it captures the current flow, context,
            // state and loader.
            if (inputsChanged || loadBitmapEffect === empty) {
                loadBitmapEffect = `AvatarEditorScreenKt$AvatarEditorScreen$5$3$1$1$1`(
                    bitmapFlow,
                    context,
                    editorState,
                    imageLoader,
                    null
                )
                composer.t(loadBitmapEffect)
            }
            androidx.compose.runtime.p0_2.d(composer, loadBitmapEffect as Function2<*, *, *>, uri)
            // Only the pair's first element is used; a null pair or a null first element leaves
            // bitmap and imageBitmap null, and a first element that is not a Bitmap fails the
            // cast.
            val bitmapWithType = androidx.lifecycle.compose.b_2.c(bitmapFlow, composer).getValue() as Pair<*, *>?
            val bitmap: Bitmap? = if (bitmapWithType != null) {
                bitmapWithType.first as Bitmap?
            } else {
                null
            }
            val imageBitmap = if (bitmap != null) androidx.compose.ui.graphics.h_2(bitmap) else null
            val initialTransform = editorState.transformOptions
            val editorModifier = SizeKt.c(modifierCompanion, 1.0f)
            // imageBitmap is null whenever the flow holds null, so AvatarEditor must cope with a
            // missing image; 196608 is the fixed value 0x30000.
            AvatarEditorScreenKt.AvatarEditor(
                imageBitmap,
                radius,
                initialTransform,
                onDismiss,
                content,
                editorModifier,
                composer,
                196608
            )
            val bitmapChanged = composer.D(bitmap)
            var bitmapEffect = composer.B()
            // Rebuilt only when the bitmap is flagged changed or nothing is held yet, then handed
            // with the bitmap to the final step, which runs after AvatarEditor on each pass.
            if (bitmapChanged || bitmapEffect === empty) {
                bitmapEffect = androidx.compose.foundation.lazy.layout.u1_2(bitmap, 6)
                composer.t(bitmapEffect)
            }
            androidx.compose.runtime.p0_2.a(bitmap, bitmapEffect as Function1<*, *>, composer)
            composer.v()
        } else {
            composer.H()
        }
    }
}
