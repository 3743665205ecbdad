/*
 * Shows the Signal connect sheet as a small NavHost whose current route follows the
 * ConnectSheetState.Signal value passed in. A LaunchedEffect keyed on that state picks the route,
 * and each route's content reads the same state again to decide which controls appear. User
 * choices leave only through the four callbacks, so this composable holds no login state of its
 * own beyond the navigation back stack and one remembered install check.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.connect.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.connect.ui.NetworkPermissionsList
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.util.isAppInstalled
import com.fenlavel.util.loginNoticeText

@Composable
fun SignalLoginUI(
  state: ConnectSheetState.Signal,
  onAck: (local: Boolean) -> Unit,
  onCodeCopy: (code: String) -> Unit,
  onOpenApp: (packageId: String) -> Unit,
  onCancel: () -> Unit,
) {
  // Remembered so the back stack survives recompositions; if SignalLoginUI leaves composition, a
  // fresh controller starts again at "default".
  val navController = rememberNavController()
  val context = LocalContext.current

  // Navigate to the screen that matches the current state
  LaunchedEffect(state) {
    // Reruns whenever state changes by equality. launchSingleTop keeps a repeated route from
    // stacking: going from Scan to Scan.CodeReady navigates to "wait for scan" again, but only one
    // entry stays on top.
    when (state) {
      is ConnectSheetState.Signal.Login.Error -> navController.navigate("error") { launchSingleTop = true }
      is ConnectSheetState.Signal.Login.Default -> navController.navigate("default") { launchSingleTop = true }
      is ConnectSheetState.Signal.Scan -> navController.navigate("wait for scan") { launchSingleTop = true }
    }
  }
  // The first frame always shows the start destination, because the effect navigates only after
  // composition. A sheet that opens already in a Scan state therefore briefly shows the default
  // screen.
  NavHost(
    navController = navController,
    startDestination = "default",
    modifier = Modifier.background(MaterialTheme.colorScheme.surface).heightIn(min = 400.dp),
  ) {
    composable("default") {
      Column(
        modifier = Modifier.heightIn(min = 400.dp).navigationBarsPadding().fillMaxWidth(1f),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        NetworkLinkSheetHeader(iconId = R.drawable.signal)
        Text(
          text = stringResource(id = R.string.login_signal_summary),
          modifier = Modifier.fillMaxWidth(0.8f),
          color = MaterialTheme.colorScheme.onSurface,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodyLarge,
        )
        NetworkPermissionsList(listOf(stringResource(id = R.string.signal_permissions)))
        Text(
          text = loginNoticeText(),
          modifier = Modifier.padding(horizontal = 12.dp),
          color = MaterialTheme.colorScheme.onSurface,
          textAlign = TextAlign.Center,
        )
        // The "default" route can still be on screen when the state is not Default, for example
        // during the first frame described above. This check hides Continue in those cases and
        // gives onAck the isLocal flag of the current Default state.
        if (state is ConnectSheetState.Signal.Login.Default) {
          Button(onClick = { onAck(state.isLocal) }, modifier = Modifier.fillMaxWidth(0.7f)) {
            Text(text = "Continue")
          }
        }
      }
    }
    composable("error") {}
    composable("wait for scan") {
      Column(
        modifier = Modifier.heightIn(min = 400.dp).navigationBarsPadding().fillMaxWidth(1f),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        NetworkLinkSheetHeader(iconId = R.drawable.signal)
        Text(
          text = stringResource(id = R.string.login_signal_summary),
          modifier = Modifier.fillMaxWidth(0.8f),
          color = MaterialTheme.colorScheme.onSurface,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.bodyLarge,
        )
        NetworkPermissionsList(listOf(stringResource(id = R.string.signal_permissions)))
        // Until a code arrives, the branch below shows a spinner and loading text. Once the state
        // is CodeReady, that same route switches to the code without navigating anywhere.
        if (state is ConnectSheetState.Signal.Scan.CodeReady) {
          // The 60dp box anchors the copy button. The offset of 20dp right and 12dp up moves the
          // button partly outside the box's top-right corner, next to the centred code.
          Box(modifier = Modifier.size(60.dp)) {
            Text(
              text = state.code,
              modifier = Modifier.padding(horizontal = 12.dp).align(Alignment.Center),
              color = MaterialTheme.colorScheme.onSurface,
              textAlign = TextAlign.Center,
            )
            IconButton(
              onClick = { onCodeCopy(state.code) },
              modifier = Modifier.align(Alignment.TopEnd).offset(x = 20.dp, y = -12.dp),
            ) {
              Icon(imageVector = Icons.Default.ContentCopy, contentDescription = null)
            }
          }
          Text(
            text = stringResource(id = R.string.signal_scan),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
          )

          // remember has no keys, so installation is checked once each time this branch enters
          // composition. Installing or removing the app while the branch stays on screen does not
          // change the button.
          val isInstalled = remember { isAppInstalled(context, "org.thoughtcrime.securesms") }
          if (isInstalled) {
            Button(onClick = { onOpenApp("signal") }, modifier = Modifier.fillMaxWidth(0.7f)) {
              Text(text = "Open Signal")
            }
          }
        } else {
          CircularProgressIndicator()
          Text(
            text = stringResource(id = R.string.signal_loading),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
          )
        }
        // Cancel sits outside the if/else, so it shows both while loading and once the code is
        // ready.
        Button(onClick = { onCancel() }, modifier = Modifier.fillMaxWidth(0.7f)) {
          Text(text = "Cancel")
        }
      }
    }
  }
}
