/*
 * Draws one attachment thumbnail inside a Coil subcompose image slot, choosing what to show from
 * the painter state. A loaded image is cropped to fill the slot. While loading, a translucent
 * black 66x40 dp rounded box is shown. In every other state a fallback drawable is shown with a
 * black icon centred on it. In the error state it also runs LogImageLoadFailure as a side effect,
 * which logs the throwable with the Uri at the given index.
 */
package com.fenlavel.chat.booper.rageshake

import R.e_2
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal class ImageAttachmentContent(
    private val attachments: List<Uri>,
    private val index: Int,
) {
  @Composable
  operator fun invoke(
      subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
  ) {
    // Reading the painter state here makes this composable recompose as the load moves from
    // loading to success or error.
    val state = subcomposeAsyncImageScope.painter.state
    if (state is AsyncImagePainter.State.Success) {
      subcomposeAsyncImageScope.SubcomposeAsyncImageContent(contentScale = ContentScale.Crop)
    } else if (state is AsyncImagePainter.State.Loading) {
      // Placeholder while the attachment is loading
      Box(
          modifier =
              Modifier.width(66.dp)
                  .height(40.dp)
                  .clip(RoundedCornerShape(10.dp))
                  .background(Color.Black.copy(alpha = 0.2f), RectangleShape),
      ) {}
    } else {
      // The fallback covers every state other than success and loading, including an empty state,
      // but only the error state is logged.
      if (state is AsyncImagePainter.State.Error) {
        // The logger is rebuilt only when the state, the list or the index changes. SideEffect
        // runs it after every successful composition, so a recomposition while in error logs
        // again.
        val logImageLoadFailure =
            remember(state, attachments, index) { LogImageLoadFailure(state, attachments, index) }
        SideEffect(logImageLoadFailure)
      }
      Box(modifier = Modifier.width(66.dp).height(40.dp).clip(RoundedCornerShape(10.dp))) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(2131231481),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            Icon(
                e_2.a(),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Black,
            )
          }
        }
      }
    }
  }
}
