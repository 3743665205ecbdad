/*
 * Shows a grid of app icon targets and a bottom action area for applying the chosen icon or
 * opening the premium upsell. AppIconPickerScreen collects the view model's state and passes it to
 * AppIconPickerBody. The body shows a spinner while the state is Empty and AppIconPickerContent
 * once it is Ready. The content keeps the current pick in remembered state, which each grid item's
 * click handler receives. The apply button hands that pick to enableTarget, which the screen binds
 * to model::enableIcon.
 */
@file:JvmName("AppIconPickerScreenKt")

package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.iconpicker.IconTarget
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.components.ListItemDimens.ContainerHeight
import com.fenlavel.datastore.BeeperPrefs
import com.fenlavel.datastore.readValue
import gradients.upsellGradient
import org.koin.androidx.compose.koinViewModel
import shapes.UpsellShape

/**
 * The Box stacks the header and grid first, then overlays the action column at the bottom center,
 * so both share the same padded area.
 */
@Composable
fun AppIconPickerContent(
  modifier: Modifier,
  model: SettingsViewModel = koinViewModel(),
  list: List<IconTarget>,
  enableTarget: (IconTarget) -> Unit,
  navigate: (String) -> Unit,
) {

  // Starts as null, so nothing is selected and apply is disabled until a tap. The MutableState
  // itself goes to SettingsDeferredAction so the click handler can write it.
  val selection = remember { mutableStateOf<IconTarget?>(null) }
  // Reading through the delegate makes every item compare against the latest selection on each
  // recomposition, using equals on IconTarget.
  val selected by selection

  Box(
    modifier = modifier
      .fillMaxSize()
      .padding(
        horizontal = 24.dp,
        vertical = 16.dp,
      ),
  ) {
    Column(
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      Text(
        text = stringResource(id = R.string.app_icon_picker_header),
        style = MaterialTheme.typography.titleLarge,
      )
      // Adaptive columns fit as many cells of at least ContainerHeight wide as the width allows.
      // For example, room for 3.5 cells gives 3 columns, and the leftover space widens them.
      LazyVerticalGrid(
        columns = GridCells.Adaptive(ContainerHeight),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
      ) {
        items(list) { target ->
          // A tap on the enabled icon clears the selection; any other icon becomes the selection.
          AppIconPickerItem(target, selected = target == selected, onClick = { SettingsDeferredAction(target, 0, selection).invoke() })
        }
      }
    }
    // The preference chooses the bottom area: true shows the warning and apply button, false shows
    // the upsell.
    val enabled = BeeperPrefs.CustomAppIconPref.readValue()
    // Capped at 320dp wide and pinned to the bottom center, over the same region as the grid.
    Column(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .widthIn(max = 320.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      if (enabled) {
        Text(
          text = stringResource(id = R.string.app_icon_picker_apply_warning),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium,
        )
        // The non-null assertion depends on enabled = selected != null, so the click can only fire
        // once a target is picked.
        Button(
          onClick = {
            enableTarget(selected!!)
          },
          modifier = Modifier.fillMaxWidth(),
          enabled = selected != null,
          colors = ButtonDefaults.buttonColors(),
        ) {
          Text(text = stringResource(id = R.string.app_icon_picker_apply))
        }
      } else {
        // The height is at least ButtonDefaults.MinHeight, so the upsell takes the same space as
        // the apply button it replaces.
        Box(
          modifier = Modifier
            .minimumInteractiveComponentSize()
            .heightIn(min = ButtonDefaults.MinHeight)
            .fillMaxWidth()
            .background(upsellGradient(), UpsellShape)
            .clickable {
              // Sends the premium route string to the caller's navigate callback.
              navigate(SettingsRoutes.Premium)
            },
        ) {
          Text(
            text = stringResource(id = R.string.app_icon_picker_upsell),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyMedium,
          )
        }
      }
    }
  }
}

/**
 * Entry point for the picker. The top bar is only a back button wired to onBackPressed.
 */
@Composable
fun AppIconPickerScreen(
  model: AppIconPickerViewModel = koinViewModel(),
  onBackPressed: () -> Unit,
  navigate: (String) -> Unit,
) {
  // Recomposes whenever the view model's state flow emits a new value.
  val state by model.state.collectAsState()
  Scaffold(
    modifier = Modifier
      .background(MaterialTheme.colorScheme.background)
      .fillMaxSize(),
    topBar = {
      IconButton(onClick = onBackPressed) {
        Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = null,
        )
      }
    },
    content = {
      AppIconPickerBody(
        modifier = Modifier.padding(it),
        state = state,
        enableTarget = model::enableIcon,
        navigate = navigate,
      )
    },
  )
}

@Composable
fun AppIconPickerBody(
  modifier: Modifier,
  state: ShareTargetsState,
  enableTarget: (IconTarget) -> Unit,
  navigate: (String) -> Unit,
) {
  Box(
    modifier = modifier
      .fillMaxSize(),
  ) {
    // Each state gets its own view: Empty shows a centered spinner, and Ready shows the picker
    // built from its targets.
    when (state) {
      is ShareTargetsState.Empty -> {
        CircularProgressIndicator(
          modifier = Modifier.align(Alignment.Center),
        )
      }
      is ShareTargetsState.Ready -> {
        // No model is passed here, so the content's model parameter falls back to its
        // koinViewModel default.
        AppIconPickerContent(
          modifier = Modifier.fillMaxSize(),
          list = state.targets,
          enableTarget = enableTarget,
          navigate = navigate,
        )
      }
    }
  }
}
