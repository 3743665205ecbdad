/*
 * Draws the content of one navigation destination in a sheet, as a composable function object that
 * receives the animation scope and back-stack entry but uses neither. What it draws depends only
 * on the state fixed at construction. For an Acknowledgement it shows the network's icon header, a
 * title formatted with the network's label, one permission line, and an extra notice for a Local
 * network whose beeperBridgeType is "signal". It ends with a continue button whose click handler
 * is built from onAck and the state. Any other Dynamic state leaves the column empty.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.ui.NetworkPermissionsList
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.util.signalNoticeText
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.G_2

@Suppress("LongMethod")
internal class DynamicLoginNavContent(
    private val state: CNDViewModel.SheetState.Dynamic,
    private val onAck: (Network) -> Unit,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        Column(
            modifier = Modifier
                .heightIn(min = 400.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The smart cast works because state is a private val. For every other Dynamic subtype
            // nothing is drawn, though the column still takes at least 400 dp of height.
            if (state is CNDViewModel.SheetState.Dynamic.Acknowledgement) {
                val network = state.network
                NetworkLinkSheetHeader(network.appIcon)
                Text(
                    stringResource(R.string.cnd_dynamic_ack_title_format, network.titleLabel),
                    modifier = Modifier
                        .fillMaxWidth(0.8f),
                    style = G_2.s().j,
                    color = G_2.p().q,
                    textAlign = TextAlign.Center
                )
                // This list has a single entry, so the permissions list shows just the
                // acknowledgement subtitle.
                NetworkPermissionsList(
                    persistentListOf(
                        stringResource(R.string.cnd_dynamic_ack_subtitle),
                    )
                )
                // The notice appears only for Network.Local with a bridge type of exactly
                // "signal"; other network kinds skip the string check.
                if (network is Network.Local && network.beeperBridgeType == "signal") {
                    Text(
                        text = signalNoticeText(),
                        modifier = Modifier
                            .padding(
                                horizontal = 12.dp
                            ),
                        color = G_2.p().q,
                        textAlign = TextAlign.Center
                    )
                }
                // remember keeps one click handler object across recompositions and builds a new
                // one only when onAck or state changes, so the Button is not handed a fresh object
                // on each pass.
                Button(
                    onClick = remember(onAck, state) { AcknowledgementAction(onAck, state) },
                    modifier = Modifier
                        .fillMaxWidth(0.7f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = G_2.p().a,
                        contentColor = Color.White
                    )
                ) {
                    Text(
                        text = stringResource(R.string.cnd_button_continue)
                    )
                }
            }
        }
    }
}
