/*
 * Draws a status overlay on a media item based on the UploadState it receives. Hidden draws
 * nothing. Every other state puts a white circular spinner in the centre of the parent box, and
 * three of them add an icon inside the ring and a small caption in the top-start corner. The
 * function extends BoxScope, so it must be called inside a Box; the centred column and the caption
 * each use that scope's align to place themselves apart from each other. The spinner can show real
 * progress only when Compressing carries a non-null progress and always for Sending; Encrypting
 * and Processing always spin indefinitely.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadState
import com.fenlavel.conversation.ui.components.messagecomposer.util.FileSizeFormatter

@Composable
fun BoxScope.UploadProgressOverlay(
    state: UploadState,
) {
        // Read on every recomposition, but only the Sending branch uses it, to format byte counts.
        val context = LocalContext.current
        when (state) {
            // Renders nothing, so the content underneath stays uncovered.
            UploadState.Hidden -> {
            }
            is UploadState.Compressing -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The Box stacks the spinner and the 24dp icon on the same centre, so the icon
                    // sits inside the ring.
                    Box {
                        // progress uses a 0–100 scale but the indicator expects 0–1, so it is
                        // divided by 100; for example 45 becomes 0.45. A null progress means no
                        // percentage is known, so the indeterminate spinner is shown instead.
                        if (state.progress != null) {
                            CircularProgressIndicator(
                                progress = state.progress / 100f,
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White
                            )
                        } else {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White
                            )
                        }

                        // Add the compress icon
                        Icon(
                            painter = painterResource(id = R.drawable.ic_compress),
                            contentDescription = "Compressing image",
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
                // The caption sits beside the Column, not inside it, so align here uses the outer
                // BoxScope and pins it to the top-start corner. Padding is applied before and
                // after the background: the first 4dp is an outer margin, then comes the
                // translucent rounded background, then 3dp of horizontal padding inside it.
                Text(
                    text = "Compressing...",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp)
                        .background(
                            color = Color(0xff212128).copy(alpha = 0.7f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 3.dp),
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
            UploadState.Encrypting -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Uses the same stacked spinner-and-icon layout as compression, but with a
                    // lock icon and an indeterminate spinner, since this state carries no progress
                    // value.
                    Box {
                        // Regular (non-determinate) progress indicator
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White
                        )

                        // Add the lock icon
                        Icon(
                            painter = painterResource(id = R.drawable.ic_lock),
                            contentDescription = "Encrypting...",
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
                Text(
                    text = "Encrypting...",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp)
                        .background(
                            color = Color(0xff212128).copy(alpha = 0.7f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 3.dp),
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
            // Processing shows only a bare indeterminate spinner, with no icon and no caption.
            UploadState.Processing -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White
                        )
                    }
                }
            }
            is UploadState.Sending -> {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box {
                        // Both counts are converted to Float before dividing, which gives the
                        // fraction of bytes sent; for example 512 of 2048 bytes gives 0.25.
                        CircularProgressIndicator(
                            progress = (state.sentBytes.toFloat() / state.totalBytes.toFloat()),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White
                        )
                        // Upload icon
                        Icon(
                            painter = painterResource(id = R.drawable.ic_upload),
                            contentDescription = "Sending media",
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
                // Shows sent over total, with both counts formatted by FileSizeFormatter using the
                // same flag, in the same position and style as the other captions.
                Text(
                    text = "Sending: ${FileSizeFormatter.format(context, state.sentBytes, true)}/${FileSizeFormatter.format(context, state.totalBytes, true)}",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(4.dp)
                        .background(
                            color = Color(0xff212128).copy(alpha = 0.7f),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 3.dp),
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
        }
}
