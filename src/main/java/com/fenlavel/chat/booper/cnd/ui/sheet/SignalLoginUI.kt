/*
 * Renders the sheet for linking a Signal account as three navigation routes, choosing the route
 * from the incoming SheetState.Signal. A LaunchedEffect keyed on the state maps Scan to "wait for
 * scan", Login.Default to "default" and Login.Error to "error". Each screen reads the current
 * state from the enclosing parameter to decide which controls to show. User actions never change
 * state here; they are reported through the onAck, onCodeCopy, onOpenSignal and onCancel
 * callbacks, and the caller is expected to answer with a new state.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import colors.cancelButtonColor
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.ui.NetworkPermissionsList
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.SheetState
import com.fenlavel.util.linkNoticeText

@Composable
fun SignalLoginUI(
	state: SheetState.Signal,
	onAck: (Boolean) -> Unit,
	onCodeCopy: (String) -> Unit,
	onOpenSignal: () -> Unit,
	onCancel: () -> Unit,
) {
	// Remembered so the controller and its back stack survive recompositions caused by state
	// changes.
	val navController = rememberNavController()

	// Keyed on state, so the effect reruns whenever a non-equal state arrives, including a move
	// between two Scan subtypes that both map to the same route.
	LaunchedEffect(state) {
		when (state) {
			is SheetState.Signal.Scan -> navController.navigate("wait for scan")
			is SheetState.Signal.Login.Default -> navController.navigate("default")
			is SheetState.Signal.Login.Error -> navController.navigate("error")
		}
	}

	// The NavHost starts on "default", so that screen is shown on the first frame even when the
	// initial state is Scan or Error, until the effect navigates.
	NavHost(
		navController = navController,
		startDestination = "default",
		modifier = Modifier
			.background(MaterialTheme.colorScheme.surface)
			.heightIn(min = 400.dp),
	) {
		// Intro screen: explanation, permission list and notice, plus an acknowledge button shown
		// only for Login.Default.
		composable("default") {
			Column(
				modifier = Modifier
					.heightIn(min = 400.dp)
					.fillMaxWidth(),
				verticalArrangement = Arrangement.SpaceEvenly,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				NetworkLinkSheetHeader(R.drawable.ic_cnd_signal)

				Text(
					text = stringResource(R.string.desc_link_signal_1),
					style = MaterialTheme.typography.bodyLarge,
					textAlign = TextAlign.Center,
					color = MaterialTheme.colorScheme.onSurface,
					modifier = Modifier.fillMaxWidth(0.8f),
				)

				NetworkPermissionsList(permissions = listOf(stringResource(R.string.desc_signal_link_perms)))

				Text(
					text = linkNoticeText(),
					modifier = Modifier.padding(horizontal = 12.dp),
					color = MaterialTheme.colorScheme.onSurface,
					textAlign = TextAlign.Center,
				)

				// The check is repeated here because this route can still be on screen while state
				// is Scan or Error, before navigation completes; the button is hidden in those
				// cases.
				if (state is SheetState.Signal.Login.Default) {
					Button(
						onClick = { onAck(state.isLocal) },
						modifier = Modifier.fillMaxWidth(0.7f),
						colors = ButtonDefaults.buttonColors(
							containerColor = MaterialTheme.colorScheme.primary,
							contentColor = Color.White,
						),
					) { Text(stringResource(id = R.string.ack_button_text)) }
				}
			}
		}

		// The error screen shows only the header; no retry or cancel control is offered from this
		// route.
		composable("error") {
			Column(
				modifier = Modifier
					.sizeIn(maxWidth = 400.dp)
					.fillMaxWidth(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				NetworkLinkSheetHeader(R.drawable.ic_cnd_signal)
			}
		}

		// Scan screen: shows the code and an open-Signal action once the state is CodeReady, and a
		// spinner until then.
		composable("wait for scan") {
			Column(
				modifier = Modifier
					.heightIn(min = 400.dp)
					.fillMaxWidth(),
				verticalArrangement = Arrangement.SpaceEvenly,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				NetworkLinkSheetHeader(R.drawable.ic_cnd_signal)

				Text(
					text = stringResource(R.string.desc_link_signal_1),
					style = MaterialTheme.typography.bodyLarge,
					textAlign = TextAlign.Center,
					color = MaterialTheme.colorScheme.onSurface,
					modifier = Modifier.fillMaxWidth(0.8f),
				)

				NetworkPermissionsList(permissions = listOf(stringResource(R.string.desc_signal_link_perms)))

				// Any Scan state other than CodeReady falls to the else branch and shows the
				// progress indicator with pairing text.
				if (state is SheetState.Signal.Scan.CodeReady) {
					Box(modifier = Modifier.size(60.dp)) {
						// Captured once so the text shown and the string handed to onCodeCopy are
						// the same value.
						val code = state.code
						Text(
							text = code,
							modifier = Modifier
								.padding(horizontal = 12.dp)
								.align(Alignment.Center),
							color = MaterialTheme.colorScheme.onSurface,
							textAlign = TextAlign.Center,
						)

						// Aligned to the box's top-end corner, then offset 20dp right and 12dp up,
						// so the copy button sits partly outside the 60dp code box.
						IconButton(
							modifier = Modifier
								.align(Alignment.TopEnd)
								.offset(x = 20.dp, y = -12.dp),
							onClick = { onCodeCopy(code) },
						) {
							Box(
								modifier = Modifier
									.background(
										color = MaterialTheme.colorScheme.onSurfaceVariant,
										shape = CircleShape,
									)
									.padding(8.dp),
								contentAlignment = Alignment.Center,
							) {
								Image(
									painter = painterResource(id = R.drawable.outline_content_copy_24),
									colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
									contentDescription = null,
								)
							}
						}
					}

					Text(
						text = stringResource(id = R.string.phone_code_signal),
						modifier = Modifier.padding(horizontal = 12.dp),
						color = MaterialTheme.colorScheme.onSurface,
						textAlign = TextAlign.Center,
					)

					// Only invokes onOpenSignal; opening the other app is left to the caller.
					Button(
						onClick = { onOpenSignal() },
						modifier = Modifier.fillMaxWidth(0.7f),
						colors = ButtonDefaults.buttonColors(
							containerColor = MaterialTheme.colorScheme.primary,
							contentColor = Color.White,
						),
					) { Text(text = stringResource(id = R.string.alert_action_open_signal)) }
				} else {
					CircularProgressIndicator()

					Text(
						text = stringResource(id = R.string.pairing_signal_device),
						modifier = Modifier.padding(horizontal = 12.dp),
						color = MaterialTheme.colorScheme.onSurface,
						textAlign = TextAlign.Center,
					)
				}
				// Placed after the if/else, so the cancel button appears in both the waiting and
				// the code-ready layouts of the scan screen.
				Button(
					onClick = { onCancel() },
					modifier = Modifier.fillMaxWidth(0.7f),
					colors = ButtonDefaults.buttonColors(
						containerColor = cancelButtonColor,
						contentColor = Color.White,
					),
				) { Text(text = stringResource(id = R.string.unlink_action)) }
			}
		}
	}

}
