/*
 * Renders avatars in Compose: Avatar sizes a Box and hands its BoxScope to Render, which picks a
 * drawing by AvatarType variant: a placeholder drawable, initials over a brush, an image loaded
 * through an injected image loader, or a group layout. Group layouts call Render again for each
 * member at a smaller size or inside a pie slice, so the recursion ends at a leaf variant. Each
 * leaf builds a Shape from the AvatarShape factory, paints its outline as the background, clips to
 * it, and adds a click handler only when a callback is given.
 */
package com.fenlavel.avatars

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import com.fenlavel.android.R
import com.fenlavel.conversation.model.AttachmentViewModel
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.fenlavel.theme.AppFonts
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    avatar: AvatarType,
    size: Dp,
    shape: AvatarShape = LocalAvatarShape.current,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    alias: String? = null
) {
    // The Box fixes the avatar's bounds; every variant draws inside this square, and Render needs
    // the BoxScope so leaves can center themselves with align.
    Box(
        modifier = modifier.size(size)
    ) {
        avatar.Render(
            this,
            size,
            shape,
            onClick = onClick,
            onLongClick = onLongClick,
            alias = alias
        )
    }
}

@Composable
@JvmName("Render")
fun AvatarType.Render(
    scope: BoxScope,
    size: Dp, shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    alias: String?
) {
    // Dispatch on the variant; a group's members come back through this same function with their
    // own size, so the nesting depth follows the data.
    when (this) {
        is AvatarType.EmptyAvatar -> scope.unknownAvatar(size, shape, onClick, onLongClick)
        is AvatarType.URLAvatar -> scope.imageAvatar(
            avatarUrl,
            size,
            shape,
            onClick,
            onLongClick,
            fallback,
            alias
        )

        is AvatarType.GeneratedAvatar -> scope.generatedAvatar(
            firstLetter,
            secondLetter,
            brush,
            size,
            shape,
            onClick,
            onLongClick
        )

        is AvatarType.CompositeAvatar -> when (avatars.size) {
            // An empty composite falls back to the generic placeholder rather than drawing an
            // empty background.
            0 -> scope.unknownAvatar(size, shape, onClick, onLongClick)
            // A single member is drawn as if it stood alone, at full size and with the caller's
            // alias; the group layouts below pass their own position labels such as "1/3" instead.
            1 -> avatars[0].Render(scope, size, shape, onClick, onLongClick, alias)
            // Two to four members each have a layout built for that count.
            2 -> twoAvatarGroup(avatars[0], avatars[1], size, shape, onClick, onLongClick)
            3 -> threeAvatarGroup(
                avatars[0],
                avatars[1],
                avatars[2],
                size,
                shape,
                onClick,
                onLongClick
            )

            // Any count of five or more uses the five-member layout, which reads only the first
            // five entries, so later members are not drawn.
            4 -> fourAvatarGroup(
                avatars[0],
                avatars[1],
                avatars[2],
                avatars[3],
                size,
                shape,
                onClick,
                onLongClick
            )

            else -> fiveAvatarGroup(
                avatars[0],
                avatars[1],
                avatars[2],
                avatars[3],
                avatars[4],
                size,
                shape,
                onClick,
                onLongClick
            )
        }

        is AvatarType.MergedAvatar -> when (avatars.size) {
            // Merged avatars share the same empty and single-member handling; two or more are
            // split into pie slices.
            0 -> scope.unknownAvatar(size, shape, onClick, onLongClick)
            1 -> avatars[0].Render(scope, size, shape, onClick, onLongClick, alias)
            else -> pieAvatarGroup(avatars, size, shape, onClick, onLongClick)
        }
    }
}

/**
 * Fills the shape's outline at the layout's current size behind the content; used as the
 * background of every avatar so transparent images and drawables show a colored shape.
 */
fun Modifier.drawShapeBehind(color: Color, shape: Shape): Modifier =
    drawBehind {
        // The outline is rebuilt on each draw from the draw scope's size and layout direction, so
        // it tracks resizing without caching.
        drawOutline(shape.createOutline(size, layoutDirection, this), color)
    }

@Composable
@JvmName("drawableAvatar")
fun BoxScope.drawableAvatar(
    drawable: Drawable?,
    size: Dp,
    shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    backgroundColor: Color
) {
    // shape is a factory that is invoked with the avatar size to build the actual Shape.
    val theShape = shape.shape(size)
    // The background is drawn before the clip in the chain; the clickable is appended after the
    // clip, so its press indication is drawn inside the shape.
    val shapeModifier = Modifier
        .align(Alignment.Center)
        .drawShapeBehind(backgroundColor, theShape)
        .clip(theShape)
    // combinedClickable needs a non-null onClick, so a long-press-only avatar gets a no-op click;
    // with no callbacks at all no clickable is added, leaving the avatar without a press
    // indication.
    Box(
        modifier = if (onClick != null || onLongClick != null) {
            shapeModifier.then(
                Modifier.combinedClickable(
                    onLongClick = onLongClick,
                    onClick = onClick ?: {}
                )
            )
        } else shapeModifier,
    ) {
        // The image is sized to the full avatar and centered; the parent's clip trims it to the
        // shape.
        Image(
            painter = rememberDrawablePainter(drawable),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(size)
        )
    }
}

@Composable
@JvmName("unknownAvatar")
fun BoxScope.unknownAvatar(
    size: Dp, shape: AvatarShape, onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    // Uses the placeholder drawable on the theme's surface color, so it blends with group
    // backgrounds that use the same color.
    drawableAvatar(
        ContextCompat.getDrawable(
            LocalContext.current,
            R.drawable.inbox_avatar_placeholder_no_bg
        ), size, shape, onClick, onLongClick,
        backgroundColor = MaterialTheme.colorScheme.surface
    )
}


@Composable
@JvmName("generatedAvatar")
fun BoxScope.generatedAvatar(
    firstLetter: Char,
    secondLetter: Char?,
    brush: Brush,
    size: Dp,
    shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    // The text measurer is remembered so measuring in drawWithCache does not recreate it on every
    // recomposition.
    val textMeasurer = rememberTextMeasurer()
    val theShape = shape.shape(size)
    // Only the font family is replaced; other typography settings come from bodyMedium.
    val textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = AppFonts.avatarInitials)
    val density = LocalDensity.current
    // The clip comes first, so both the brush rectangle and the initials are cut to the avatar
    // shape.
    val drawModifier = Modifier
        .clip(theShape)
        .drawWithCache {
            // Initials are measured once per size and drawn centered over the brush
            val initials = if (secondLetter != null) "$firstLetter$secondLetter" else firstLetter.toString()
            // Inside this block a bare size still means the Dp parameter, which takes precedence
            // over the draw scope's size; font size is half the avatar, so a 40.dp avatar gets
            // 20.dp of text converted to sp for the current density.
            val layout = textMeasurer.measure(
                text = initials,
                style = textStyle.copy(fontSize = with(density) { (size / 2).toSp() })
            )
            // Brush and text are painted in draw-behind; the Spacer has no content of its own.
            onDrawBehind {
                drawRect(brush)
                // this.size is the draw scope's pixel size; the text is centered by halving the
                // leftover space, e.g. a 120px canvas and 50px-wide text give a left offset of
                // 35px.
                drawText(
                    layout,
                    topLeft = Offset(
                        (this.size.width - layout.size.width) / 2f,
                        (this.size.height - layout.size.height) / 2f
                    )
                )
            }
        }
        .fillMaxSize()
    // fillMaxSize lets the Spacer take the parent Box's bounds, set by the caller; the same click
    // rules as drawableAvatar apply.
    Spacer(
        modifier = if (onClick != null || onLongClick != null) {
            drawModifier.then(
                Modifier.combinedClickable(
                    onLongClick = onLongClick,
                    onClick = onClick ?: {}
                )
            )
        } else drawModifier
    )
}

@Composable
@JvmName("imageAvatar")
fun BoxScope.imageAvatar(
    avatarUrl: String,
    size: Dp,
    shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    fallback: AvatarType,
    alias: String?
) {
    // The context is read here because the remember block that builds the request runs outside
    // composable scope.
    val localContext = LocalContext.current
    // Local media URLs are resolved through an attachment view model per URL
    val attachmentViewModel: AttachmentViewModel? =
        if (avatarUrl.startsWith("mxc://local.fenlavel.com/") || avatarUrl.startsWith("localmxc://")) {
            // The per-URL key gives each local URL its own view model instance, so two avatars
            // with different URLs do not share loading state.
            koinViewModel(
                qualifier = named("avatars"),
                key = "avatar_$avatarUrl"
            ) { parametersOf(avatarUrl) }
        } else null
    // Keyed on avatarUrl, so the state and the request built from it are recreated only when the
    // URL changes.
    val url by remember(avatarUrl) { mutableStateOf(avatarUrl) }
    // Runs once per view model instance; for non-local URLs the view model is null and the call
    // does nothing.
    LaunchedEffect(attachmentViewModel) {
        attachmentViewModel?.setImageVisible(true)
    }
    // Using the URL as the memory cache key lets every avatar showing the same URL hit the same
    // cache entry.
    val request = remember(url) {
        ImageRequest.Builder(localContext)
            .data(url)
            .memoryCacheKey(url)
            .build()
    }

    val theShape = shape.shape(size)
    val isDark = isSystemInDarkTheme()
    // timeoutLoading controls whether the loading slot shows the fallback; succeeded only
    // suppresses the log line below.
    var timeoutLoading by remember { mutableStateOf(false) }
    var succeeded by remember { mutableStateOf(false) }
    // Group layouts pass position labels as alias, so log tags read e.g. ImageAvatar/2/3.
    val tag = alias?.let { "ImageAvatar/$it" } ?: "ImageAvatar"
    // After a short delay the fallback is shown while the image is still loading
    LaunchedEffect(Unit) {
        // For the first 50 ms the loading slot stays empty, so images served quickly from cache
        // appear without a fallback flash; after that the fallback is drawn until the image
        // arrives. The effect is keyed on Unit, so once the flag is set it stays set for as long
        // as this avatar remains in composition.
        delay(50)
        timeoutLoading = true
        if (!succeeded) {
            Timber.tag(tag).d("Timed out initial loading avatar $avatarUrl, tmp fallback")
        }
    }
    // The loader is injected under the same qualifier as the view model, so avatar requests go
    // through a dedicated loader.
    val imageLoader = koinInject<ImageLoader>(named("avatars"))
    // Size is set explicitly here because the image's own size is unknown until it loads; the
    // neutral gray behind it depends on the system dark theme, not the app theme.
    val imageModifier = Modifier
        .align(Alignment.Center)
        .size(size)
        .clip(theShape)
        .drawShapeBehind(
            Color(if (isDark) 0xFF4C4C4C else 0xFFF0F0F0),
            theShape
        )
    SubcomposeAsyncImage(
        model = request,
        contentDescription = null,
        imageLoader = imageLoader,
        modifier = if (onClick != null || onLongClick != null) {
            imageModifier.then(
                Modifier.combinedClickable(
                    onLongClick = onLongClick,
                    onClick = onClick ?: {}
                )
            )
        } else imageModifier,
        loading = {
            if (timeoutLoading) {
                // The fallback is drawn in the image's subcomposition scope with the same size,
                // shape and callbacks, so it looks and reacts like the final image.
                fallback.Render(this, size, shape, onClick, onLongClick, alias)
            }
        },
        error = {
            fallback.Render(this, size, shape, onClick, onLongClick, alias)
        },
        onSuccess = {
            succeeded = true
        },
        contentScale = ContentScale.Crop
    )
}

// Three avatars of decreasing size, placed at fixed fractions of the full size
@Composable
@JvmName("threeAvatarGroup")
fun threeAvatarGroup(
    a: AvatarType,
    b: AvatarType,
    c: AvatarType,
    size: Dp,
    shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    // Positions are computed in raw dp numbers as doubles and turned back into Dp per child; e.g.
    // at 40.dp the first member is 19.12.dp wide at offset 4.64.dp.
    val dp = size.value.toDouble()
    val theShape = shape.shape(size)
    // The surface color is converted to ARGB and back; the group background matches the
    // placeholder's background color.
    val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()
    Box(modifier = Modifier.size(size).drawShapeBehind(Color(backgroundColor), theShape)) {
        val a1Width = (dp * 0.478).toFloat()
        val a1Padding = (dp * 0.116).toFloat()
        Box(
            modifier = Modifier
                .size(a1Width.dp)
                .offset(a1Padding.dp, a1Padding.dp)
        ) {
            // Children sit at the Box's top start, so each offset is measured from the group's
            // top-left corner.
            a.Render(this, a1Width.dp, shape, onClick, onLongClick, "1/3")
        }

        // At 40.dp the second member is 13.88.dp wide at (22.348, 16.12), so its right edge sits
        // at about 36.2.dp, inside the group.
        val a2Width = (dp * 0.347).toFloat()
        Box(
            modifier = Modifier
                .size(a2Width.dp)
                .offset((dp * 0.5587).toFloat().dp, (dp * 0.403).toFloat().dp)
        ) {
            b.Render(this, a2Width.dp, shape, onClick, onLongClick, "2/3")
        }

        // At 40.dp the third member is 10.44.dp wide at (11.08, 25.84), ending at about 36.28.dp
        // from the top.
        val a3Width = (dp * 0.261).toFloat()
        Box(
            modifier = Modifier
                .size(a3Width.dp)
                .offset((dp * 0.277).toFloat().dp, (dp * 0.646).toFloat().dp)
        ) {
            c.Render(this, a3Width.dp, shape, onClick, onLongClick, "3/3")
        }
    }
}

// Four avatars of decreasing size, placed at fixed fractions of the full size
@Composable
@JvmName("fourAvatarGroup")
fun fourAvatarGroup(
    first: AvatarType,
    second: AvatarType,
    third: AvatarType,
    fourth: AvatarType,
    size: Dp,
    shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    // The first three members reuse the same fractions as the three-member layout, so adding a
    // fourth only adds one more circle.
    val dp = size.value.toDouble()
    val theShape = shape.shape(size)
    val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()
    Box(modifier = Modifier.size(size).drawShapeBehind(Color(backgroundColor), theShape)) {
        val a1Width = (dp * 0.478).toFloat()
        val a1Padding = (dp * 0.116).toFloat()
        Box(
            modifier = Modifier
                .size(a1Width.dp)
                .offset(a1Padding.dp, a1Padding.dp)
        ) {
            first.Render(this, a1Width.dp, shape, onClick, onLongClick, "1/4")
        }

        val a2Width = (dp * 0.347).toFloat()
        Box(
            modifier = Modifier
                .size(a2Width.dp)
                .offset((dp * 0.5587).toFloat().dp, (dp * 0.403).toFloat().dp)
        ) {
            second.Render(this, a2Width.dp, shape, onClick, onLongClick, "2/4")
        }

        val a3Width = (dp * 0.261).toFloat()
        Box(
            modifier = Modifier
                .size(a3Width.dp)
                .offset((dp * 0.277).toFloat().dp, (dp * 0.646).toFloat().dp)
        ) {
            third.Render(this, a3Width.dp, shape, onClick, onLongClick, "3/4")
        }

        // The fourth member fills the top-right gap; at 40.dp it is 8.68.dp wide at (25.48, 5.8).
        val a4Width = (dp * 0.217).toFloat()
        Box(
            modifier = Modifier
                .size(a4Width.dp)
                .offset((dp * 0.637).toFloat().dp, (dp * 0.145).toFloat().dp)
        ) {
            fourth.Render(this, a4Width.dp, shape, onClick, onLongClick, "4/4")
        }
    }
}

// Five avatars of decreasing size, placed at fixed fractions of the full size
@Composable
@JvmName("fiveAvatarGroup")
fun fiveAvatarGroup(
    first: AvatarType,
    second: AvatarType,
    third: AvatarType,
    fourth: AvatarType,
    fifth: AvatarType,
    size: Dp,
    shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    // The first four positions match the four-member layout.
    val dp = size.value.toDouble()
    val theShape = shape.shape(size)
    val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()
    Box(modifier = Modifier.size(size).drawShapeBehind(Color(backgroundColor), theShape)) {
        val a1Width = (dp * 0.478).toFloat()
        val a1Padding = (dp * 0.116).toFloat()
        Box(
            modifier = Modifier
                .size(a1Width.dp)
                .offset(a1Padding.dp, a1Padding.dp)
        ) {
            first.Render(this, a1Width.dp, shape, onClick, onLongClick, "1/5")
        }

        val a2Width = (dp * 0.347).toFloat()
        Box(
            modifier = Modifier
                .size(a2Width.dp)
                .offset((dp * 0.5587).toFloat().dp, (dp * 0.403).toFloat().dp)
        ) {
            second.Render(this, a2Width.dp, shape, onClick, onLongClick, "2/5")
        }

        val a3Width = (dp * 0.261).toFloat()
        Box(
            modifier = Modifier
                .size(a3Width.dp)
                .offset((dp * 0.277).toFloat().dp, (dp * 0.646).toFloat().dp)
        ) {
            third.Render(this, a3Width.dp, shape, onClick, onLongClick, "3/5")
        }

        val a4Width = (dp * 0.217).toFloat()
        Box(
            modifier = Modifier
                .size(a4Width.dp)
                .offset((dp * 0.637).toFloat().dp, (dp * 0.145).toFloat().dp)
        ) {
            fourth.Render(this, a4Width.dp, shape, onClick, onLongClick, "4/5")
        }

        // The fifth member shares the first member's left inset; at 40.dp it is 6.08.dp wide at
        // (4.64, 24.92).
        val a5Width = (dp * 0.152).toFloat()
        Box(
            modifier = Modifier
                .size(a5Width.dp)
                .offset(a1Padding.dp, (dp * 0.623).toFloat().dp)
        ) {
            fifth.Render(this, a5Width.dp, shape, onClick, onLongClick, "5/5")
        }
    }
}

// Two avatars of different size, placed at fixed fractions of the full size
@Composable
@JvmName("twoAvatarGroup")
fun twoAvatarGroup(
    a: AvatarType,
    b: AvatarType,
    size: Dp,
    shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    // The two-member layout uses its own fractions: the first member is larger than in the other
    // groups.
    val dp = size.value.toDouble()
    val theShape = shape.shape(size)
    val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()
    Box(modifier = Modifier.size(size).drawShapeBehind(Color(backgroundColor), theShape)) {
        // At 40.dp the first member is 20.8.dp wide at inset 4.64.dp.
        val a1Width = (dp * 0.52).toFloat()
        val a1Padding = (dp * 0.116).toFloat()
        Box(
            modifier = Modifier
                .size(a1Width.dp)
                .offset(a1Padding.dp, a1Padding.dp)
        ) {
            a.Render(this, a1Width.dp, shape, onClick, onLongClick, "1/2")
        }

        // The second member is placed on the diagonal; at 40.dp it is 12.dp wide at (21.88,
        // 21.88), ending at 33.88.dp.
        val a2Width = (dp * 0.3).toFloat()
        val a2Padding = (dp * 0.547).toFloat()
        Box(
            modifier = Modifier
                .size(a2Width.dp)
                .offset(a2Padding.dp, a2Padding.dp)
        ) {
            b.Render(this, a2Width.dp, shape, onClick, onLongClick, "2/2")
        }
    }
}

// Each avatar fills one pie slice, shifted towards the centroid of its slice
@Composable
@JvmName("pieAvatarGroup")
fun pieAvatarGroup(
    avatars: ImmutableList<AvatarType>,
    size: Dp,
    shape: AvatarShape,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    // Each slice's angle is 360 divided by the member count; Render calls this only with two or
    // more members.
    val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()
    val theShape = shape.shape(size)
    val angleDiff = 360f / avatars.size.toFloat()
    Box(
        modifier = Modifier
            .size(size)
            .drawShapeBehind(Color(backgroundColor), theShape)
            .clip(theShape)
            .drawWithContent {
                drawContent()
            }
    ) {
        // beta is half a slice's angle, in degrees, then converted to radians.
        val beta = angleDiff / 2f
        val radians = Math.toRadians(beta.toDouble())
        // Distance from the center to a circular sector's centroid, 2r·sin(beta)/(3·beta), where
        // size.value/2·2 is 2r. Two members: beta = π/2, so chord = size/(1.5π) ≈ 0.212·size,
        // about 8.49.dp at 40.dp; three members give about 0.276·size.
        val chord = (sin(radians) * (size.value / 2f * 2.0) / (radians * 3.0)).toFloat()
        avatars.forEachIndexed { idx, avatar ->
            val angleRad = Math.toRadians(((idx + 0.5f) * angleDiff - 90f).toDouble())
            val x = (cos(angleRad) * chord).toFloat()
            val y = (chord * sin(angleRad)).toFloat()
            // The outer Box clips to slice idx, starting at idx·angleDiff − 90° and sweeping
            // angleDiff; the clip stays fixed while the inner Box moves.
            Box(
                modifier = Modifier
                    .size(size)
                    .clip(ArcShape(idx * angleDiff - 90f, angleDiff))
            ) {
                // The member is drawn at full size and shifted toward its slice's centroid, so the
                // visible part inside the slice is closer to the image's center.
                Box(
                    modifier = Modifier
                        .size(size)
                        .offset(x.dp, y.dp)
                ) {
                    // Members keep the full avatar shape; the slice clip and the outer group clip
                    // together trim them to their slice.
                    avatar.Render(
                        this,
                        size,
                        shape,
                        onClick,
                        onLongClick,
                        "pie/${idx + 1}/${avatars.size}"
                    )
                }
            }
        }
    }
}
