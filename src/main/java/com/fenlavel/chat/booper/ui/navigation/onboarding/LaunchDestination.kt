/*
 * Builds the first onboarding screen, where the user reads the terms and chooses how to continue,
 * and registers it as a route. LaunchRoute gets the data store from Koin, turns its preference
 * data into the current Environment and hands that to LaunchScreen along with the navigation
 * callbacks and a saver for a new environment. LaunchScreen keeps only UI state: a tap counter,
 * whether the environment picker is shown and whether its menu is open. LaunchDestination places
 * the screen in the onboarding navigation graph.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LockOrientation
import com.fenlavel.chat.booper.onboarding.login.EnvironmentPicker
import com.fenlavel.chat.booper.ui.compose.components.TextButton
import com.fenlavel.chat.booper.ui.compose.components.VectorButton
import com.fenlavel.conversation.ui.components.details.viewmodel.DispatchFlow
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.Environment
import com.fenlavel.util.annotatedHtmlResource
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun LaunchRoute(onStepStarted: () -> Unit, continueWithEmail: () -> Unit, continueWithGoogle: () -> Unit) {
    // Keyed on Unit, so onStepStarted runs once when this route enters composition and not again
    // on recompositions.
    LaunchedEffect(Unit) {
        onStepStarted()
    }
    LockOrientation()
    val dataStore = koinInject<BooperDataStore>()
    // Saves launched here belong to this composition and are cancelled if the route leaves it.
    val scope = rememberCoroutineScope()
    // The state starts as null until the first value arrives, and LaunchScreen hides the picker
    // and the Google button while it is null. The collected value is cast to Environment?, so a
    // value of another non-null type would throw here.
    val environment = DispatchFlow(dataStore.preferencesStore(dataStore.context).data, 1)
        .collectAsStateWithLifecycle(null).value as Environment?
    LaunchScreen(
        environment,
        continueWithEmail,
        continueWithGoogle,
        onEnvironmentSelected = { scope.launch { dataStore.saveEnvironment(it) } }
    )
}

@Composable
fun LaunchScreen(
    environment: Environment?,
    continueWithEmail: () -> Unit,
    continueWithGoogle: () -> Unit,
    onEnvironmentSelected: (Environment) -> Unit,
) {
    // Plain remember, so the tap count and picker visibility reset if the screen is recreated, for
    // example after a configuration change.
    var environmentTapCount by remember { mutableIntStateOf(0) }
    var isEnvironmentPickerVisible by remember { mutableStateOf(false) }
    var isEnvironmentMenuExpanded by remember { mutableStateOf(false) }
    // Tapping the artwork more than four times reveals the environment picker.
    LaunchedEffect(environmentTapCount) {
        // Keyed on the counter, this effect reruns after every tap. On the fifth tap the count
        // becomes 5, the picker is shown and the count goes back to 0. That reset reruns the
        // effect with 0, which does nothing.
        if (environmentTapCount > 4) {
            isEnvironmentPickerVisible = true
            environmentTapCount = 0
        }
    }
    // Any known environment other than PROD shows the picker without the tap gesture. Nothing in
    // this function sets the flag back to false, so once shown the picker stays for the life of
    // this state.
    LaunchedEffect(environment) {
        if (environment != null && environment != Environment.PROD) {
            isEnvironmentPickerVisible = true
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 11.dp, top = 86.dp, end = 11.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.get_started_bitmap_1),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(max = 308.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        environmentTapCount++
                    },
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 43.dp, top = 12.dp, end = 43.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both checks are needed: the tap gesture alone does not show the picker until an
            // environment has been read.
            if (environment != null && isEnvironmentPickerVisible) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Every entry of Environment is offered, and a choice is only passed to
                    // onEnvironmentSelected. The environment parameter changes only when the
                    // stored value is read back.
                    EnvironmentPicker(
                        isEnvironmentMenuExpanded,
                        environment,
                        { onEnvironmentSelected(it) },
                        Environment.entries,
                        { isEnvironmentMenuExpanded = it },
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            Text(
                text = annotatedHtmlResource(
                    R.string.onboarding_terms_text,
                    "https://www.chatapp.example/terms-onboarding",
                    "https://www.chatapp.example/privacy",
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            VectorButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.onboarding_continue_with_email),
                Icons.Filled.Email,
                { continueWithEmail() },
                false,
            )
            // The Google option appears only for a known environment other than PROD, and it is
            // hidden while the environment is still null.
            if (environment != null && environment != Environment.PROD) {
                Spacer(modifier = Modifier.height(8.dp))
                TextButton(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.onboarding_continue_with_google),
                    { continueWithGoogle() },
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Serializable
data object LaunchDestination: NavigationRoute {
    /**
     * Marks the launch route as part of the onboarding graph.
     */
    override fun graph(): NavigationGraph {
        return NavigationGraph.ONBOARDING
    }
}
