/*
 * Lays out one network row from four caller-supplied slots: an icon in a fixed-size box at the
 * start, a title beside it at the top, an identifier under the title and an action at the end. The
 * title and identifier slots receive modifiers that carry their constraints, so each slot must
 * apply the modifier it is given or it will not be placed relative to the others.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlavel.theme.Dimens

@Composable
internal fun NetworkRowConstraintContent(
    networkIcon: @Composable (Modifier) -> Unit,
    networkTitle: @Composable (Modifier) -> Unit,
    networkIdentifier: @Composable (Modifier) -> Unit,
    action: @Composable () -> Unit,
    alignAvatarToBaseline: Boolean,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        val (networkIconRef, networkTitleRef, networkIdentifierRef, actionRef) = createRefs()

        Box(
            modifier = Modifier
                .size(Dimens.networkIconBoxWidth, Dimens.networkIconBoxHeight)
                .constrainAs(networkIconRef) {
                    start.linkTo(parent.start)
                    // Either sit on the identifier's baseline or stay centered in the row
                    if (alignAvatarToBaseline) {
                        // The box's bottom edge rests on the identifier's first text baseline, so
                        // the icon lines up with that text rather than the row's center.
                        bottom.linkTo(networkIdentifierRef.baseline)
                    } else {
                        centerVerticallyTo(parent)
                    }
                },
        ) {
            networkIcon(
                Modifier
                    .size(Dimens.networkIconSize)
                    .align(Alignment.Center)
                    .size(24.dp),
            )
        }

        networkTitle(
            Modifier.constrainAs(networkTitleRef) {
                start.linkTo(networkIconRef.end)
                top.linkTo(parent.top)
            },
        )

        Spacer(modifier = Modifier.height(8.dp))

        networkIdentifier(
            Modifier.constrainAs(networkIdentifierRef) {
                // Sharing the title's start edge keeps both text lines flush, though only the
                // title is linked to the icon.
                start.linkTo(networkTitleRef.start)
                top.linkTo(networkTitleRef.bottom, margin = 8.dp)
            },
        )

        Box(
            modifier = Modifier.constrainAs(actionRef) {
                end.linkTo(parent.end)
                // Centered on the identifier rather than the parent, so the action stays level
                // with the second line.
                centerVerticallyTo(networkIdentifierRef)
            },
        ) {
            action()
        }
    }
}
