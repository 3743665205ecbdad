/*
 * Shows an inline image from a formatted message, fetching it through a per-URI attachment view
 * model and rendering it as a Lottie animation or, failing that, as a bitmap via Coil. Download
 * progress arrives as a state flow; until it reaches Loaded, and whenever the bitmap isn't in its
 * Success state, the alt or title text from the image info is drawn instead. A loaded file is
 * first tried as a Lottie composition, and the image request is only built when no composition
 * comes back.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import coil3.request.ImageRequest
import coil3.request.maxBitmapSize
import coil3.size.Size
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenlavel.android.messageformat.InlineImageInfo
import com.fenlavel.compose.LottieAnimation
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import kotlin.math.roundToInt
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Implements a composable function type, so an instance can be passed wherever an
 * (InlineImageInfo, Modifier) renderer is expected, carrying density and text style with it.
 */
class InlineImageContent(
    val density: Density,
    val textStyle: TextStyle,
    val label: String,
    val imageSizes: SnapshotStateMap<String, IntSize>,
) : @Composable (info: InlineImageInfo, modifier: Modifier) -> Unit {
    @Composable
    override fun invoke(
        info: InlineImageInfo,
        modifier: Modifier,
    ) {
        // Fails with an IllegalStateException carrying this message when the composition has no
        // view model store owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Keying by URI gives each distinct image its own view model in the owner's store, while
        // repeated uses of the same URI share one instance and its download state.
        val attachmentViewModel = koinViewModel<AttachmentViewModel>(
            qualifier = named("inlineImage"),
            viewModelStoreOwner = viewModelStoreOwner,
            key = info.uri,
        ) {
            parametersOf(info.uri)
        }

        // Each new load state from the view model recomposes this content.
        val downloadProgressState = attachmentViewModel.getDownloadProgressFlow()
            .collectAsState()

        val downloadProgressValue = downloadProgressState.value
        // Keyed on the view model, so the download is launched once per URI rather than on every
        // recomposition.
        LaunchedEffect(attachmentViewModel) {
            attachmentViewModel.download()
        }
        if (downloadProgressValue is MediaLoadState.Loaded) {
            // A path that cannot become a file URI makes toFile throw, which turns into null here
            // and skips the Lottie attempt.
            val lottiePath = Result.runCatching {
                val uri = downloadProgressValue.localPath.toUri()
                uri.toFile().absolutePath
            }.getOrNull()
            val lottieComposition = if (lottiePath == null) {
                null
            } else {
                rememberLottieComposition(spec = LottieCompositionSpec.File(lottiePath))
            }
            // The composition stays null while parsing runs or when the file is not a Lottie file,
            // so ordinary images fall through to the Coil branch.
            if (lottieComposition?.value != null) {
                LottieAnimation(
                    composition = lottieComposition.value,
                    modifier = modifier,
                )
            } else {
                // Decodes at the source size but caps the bitmap using a density clamped to 1..4.
                // For example, density 2.75 gives a 528 by 693 cap, and density 5 is clamped to 4,
                // giving 768 by 1008.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(downloadProgressValue.localPath)
                    .size(Size.ORIGINAL)
                    .maxBitmapSize(
                        Size(
                            (density.density.coerceIn(1.0f, 4.0f) * 192).roundToInt(),
                            (density.density.coerceIn(1.0f, 4.0f) * 252).roundToInt(),
                        ),
                    )
                    .build()
                SubcomposeAsyncImage(
                    model = imageRequest,
                    contentDescription = info.alt ?: info.title,
                    imageLoader = koinInject<ImageLoader>(named("reactions")),
                    modifier = modifier,
                ) {
                    // Loading, error and empty painter states all show the fallback text, so the
                    // text stays visible while decoding and after a failure.
                    val state by painter.state.collectAsState()
                    if (state is AsyncImagePainter.State.Success) {
                        SubcomposeAsyncImageContent()
                    } else {
                        FallbackText(info, textStyle, modifier)
                    }
                }
            }
        } else {
            // Pending, loading and error states all show the text form until a local file exists.
            FallbackText(info, textStyle, modifier)
            when (downloadProgressValue) {
                is MediaLoadState.Pending,
                is MediaLoadState.Loading,
                -> {
                    LaunchedEffect(Unit) {
                        }
                }

                is MediaLoadState.Error -> {
                    LaunchedEffect(downloadProgressValue) {
                        }
                }

                else -> {
                    LaunchedEffect(downloadProgressValue) {
                        }
                }
            }
        }
    }
}
