/*
 * Builds the sticker editor's Compose UI and connects it to a StickerMakerViewModel.
 * StickerMakerRoute gets the view model for the destination, collects its state flow and passes
 * that state down to StickerMakerScreen, together with references to the view model's methods.
 * StickerMakerScreen forces a dark theme and renders StickerMakerScreenContent. The top bar, crop
 * mode bar and scaffold body are function objects that hold the EditorState they were constructed
 * with, rather than reading it later. Each user action travels back to the view model through
 * these callbacks, and none of the composables here remember state of their own.
 */
package com.fenlavel.stickers

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sticker.crop.EditorState
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.media.sticker.ImagePackShortcodeError
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.stickers.model.CropMode
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import theme.AppTheme
import theme.withUseDarkTheme
import theme.ThemeStateHolder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import coil3.toBitmap
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * The view model key joins uri, roomId, packId, stateKey and instanceId with "|". Two destinations
 * that differ in any one field therefore get separate view models, for example the same image
 * opened for two different packs.
 */
@Composable
fun StickerMakerRoute(
  route: StickerMakerDestination,
  model: StickerMakerViewModel = koinViewModel(
    key = "${route.uri}|${route.roomId}|${route.packId}|${route.stateKey}|${route.instanceId}",
    parameters = { parametersOf(route) },
  ),
  navigateBack: () -> Unit,
) {
  // collectAsState recomposes the screen on every new EditorState that the flow emits.
  val state by model.stateFlow.collectAsState()
  StickerMakerScreen(
    state = state,
    usage = route.usage,
    updateTransformOptions = model::updateTransformOptions,
    updateCanvas = model::updateCanvas,
    onDoneClicked = model::onDoneClicked,
    confirmSaveSticker = model::confirmSaveSticker,
    dismissPackDetailsDialog = model::dismissPackDetailsDialog,
    updateShortcode = model::updateShortcode,
    updateDescription = model::updateDescription,
    setCropMode = model::setCropMode,
    setEditedBitmap = model::setEditedBitmap,
    navigateBack = navigateBack,
  )
}

/**
 * Stateless: it draws whatever state it is given and only forwards user actions through the
 * callbacks, so it can be driven without a view model.
 */
@Composable
fun StickerMakerScreen(
  state: EditorState,
  usage: ImagePackUsage?,
  updateTransformOptions: (scale: Float, rotation: Float, offsetX: Float, offsetY: Float) -> Unit,
  updateCanvas: (width: Int, height: Int, minScale: Float) -> Unit,
  onDoneClicked: () -> Unit,
  confirmSaveSticker: () -> Unit,
  dismissPackDetailsDialog: () -> Unit,
  updateShortcode: (String) -> Unit,
  updateDescription: (String) -> Unit,
  setCropMode: (CropMode) -> Unit,
  setEditedBitmap: (Bitmap) -> Unit,
  navigateBack: () -> Unit,
) {
  // The current theme settings are copied with dark mode switched on, so the editor is always dark
  // whatever the user's own choice.
  AppTheme(
    settings = ThemeStateHolder.themeSettingsState.current.withUseDarkTheme(true),
  ) {
    // StickerMakerScreenContent returns a composable function object, which is invoked here with
    // the current composer.
    StickerMakerScreenContent(
      state,
      navigateBack,
      usage,
      onDoneClicked,
      setCropMode,
      dismissPackDetailsDialog,
      updateShortcode,
      updateDescription,
      confirmSaveSticker,
      updateTransformOptions,
      updateCanvas,
      setEditedBitmap,
    ).invoke(currentComposer, 0)
  }
}

/**
 * Dialog shown before saving, asking for the shortcode and description. Confirming calls
 * confirmSaveSticker, while Cancel or a tap outside calls dismissPackDetailsDialog.
 */
@Composable
fun PackDetailsSheet(
  state: EditorState.Ready,
  usage: ImagePackUsage?,
  dismissPackDetailsDialog: () -> Unit,
  updateShortcode: (String) -> Unit,
  updateDescription: (String) -> Unit,
  confirmSaveSticker: () -> Unit,
) {
  // The error only shows once the state has turned validation on and there is an actual problem.
  // An empty shortcode typed before that point still shows the helper text.
  val showShortcodeValidationError = state.showShortcodeValidationError &&
    (state.shortcodeError != null || state.shortcodeConflicts)
  // The order sets priority: a conflict wins over any shortcodeError, and an error kind other than
  // EMPTY or TOO_LONG falls back to the generic invalid message.
  val shortcodeError = when {
    !showShortcodeValidationError -> stringResource(R.string.sticker_pack_shortcode_helper)
    state.shortcodeConflicts -> stringResource(R.string.sticker_pack_shortcode_exists)
    state.shortcodeError == ImagePackShortcodeError.EMPTY ->
      stringResource(R.string.sticker_pack_shortcode_required)
    state.shortcodeError == ImagePackShortcodeError.TOO_LONG ->
      stringResource(R.string.sticker_pack_shortcode_too_long)
    else -> stringResource(R.string.sticker_pack_shortcode_invalid)
  }
  // The Done button is disabled while isSaving is set, so a second tap cannot start another save.
  AlertDialog(
    onDismissRequest = dismissPackDetailsDialog,
    confirmButton = {
      TextButton(onClick = confirmSaveSticker, enabled = !state.isSaving) {
        Text(stringResource(R.string.sticker_pack_details_done))
      }
    },
    dismissButton = {
      TextButton(onClick = dismissPackDetailsDialog) {
        Text(stringResource(R.string.sticker_pack_cancel))
      }
    },
    title = {
      Text(
        text = stringResource(
          when (usage) {
            // A null usage, or any value other than CustomEmote, gets the same sticker title as
            // Sticker.
            ImagePackUsage.Sticker -> R.string.sticker_pack_details_title
            ImagePackUsage.CustomEmote -> R.string.emote_pack_details_title
            else -> R.string.sticker_pack_details_title
          },
        ),
      )
    },
    text = {
      Column(
        modifier = Modifier.imePadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        // While saving, a spinner appears above the preview and both text fields are hidden, so
        // their values cannot change mid-save.
        if (state.isSaving) {
          CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        // The preview is shown in every case, both while saving and while editing.
        StickerPreview(
          bitmap = state.editedBitmap,
          modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        if (!state.isSaving) {
          StickerShortcodeField(
            shortcode = state.shortcode,
            onShortcodeChanged = updateShortcode,
            showValidationError = showShortcodeValidationError,
            shortcodeError = shortcodeError,
          )
        }
        if (!state.isSaving) {
          MultilineTextField(
            value = state.description,
            onValueChange = updateDescription,
            label = { Text(stringResource(R.string.sticker_pack_description)) },
          )
        }
      }
    },
  )
}

// The cut-out sticker as it will be saved; nothing while it is not drawn yet.
@Composable
private fun StickerPreview(bitmap: Bitmap?, modifier: Modifier = Modifier) {
  if (bitmap != null) {
    Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier.size(128.dp))
  }
}

// The shortcode field: its helper text turns into the error when validation fails.
@Composable
private fun StickerShortcodeField(
  shortcode: String,
  onShortcodeChanged: (String) -> Unit,
  showValidationError: Boolean,
  shortcodeError: String,
) {
  // supportingText always shows shortcodeError. When validation is not showing, that text is the
  // helper string, so the line under the field never disappears.
  OutlinedTextField(
    value = shortcode,
    onValueChange = onShortcodeChanged,
    singleLine = true,
    isError = showValidationError,
    label = { Text(stringResource(R.string.sticker_pack_shortcode)) },
    supportingText = { Text(shortcodeError) },
  )
}

/**
 * minLines = 2 keeps the field at least two lines tall even when the description is empty.
 */
@Composable
private fun MultilineTextField(value: String, onValueChange: (String) -> Unit, label: @Composable () -> Unit) {
  OutlinedTextField(value = value, onValueChange = onValueChange, label = label, minLines = 2)
}

/**
 * The editor's effect on its state: an error is shown as a toast and closes the editor, as does a
 * saved sticker.
 */
fun stickerMakerStateEffect(
  state: EditorState,
  navigateBack: () -> Unit,
  context: android.content.Context,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
  when {
    // Error is checked first and its own message goes into a short toast. This differs from
    // handleStickerMakerState, which shows a generic string. Nothing runs until a caller invokes
    // the returned suspend block.
    state is EditorState.Error -> {
      android.widget.Toast.makeText(context, state.message, android.widget.Toast.LENGTH_SHORT).show()
      navigateBack()
    }
    // Any Ready state that is not saved, and any other state, falls through the when and does
    // nothing.
    state is EditorState.Ready && state.isSaved -> navigateBack()
  }
}

/** The editor's top bar: back, the title, and Next once the sticker is ready and not saving. */
class StickerMakerTopBar(
  private val usage: ImagePackUsage?,
  private val navigateBack: () -> Unit,
  private val onDoneClicked: () -> Unit,
  private val state: EditorState,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
  @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
  override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.foundation.lowered.invokeLowered(composer) {
      // Only CustomEmote gets sticker_maker_title. Sticker, any other value and null all get the
      // create-a-sticker title.
      androidx.compose.material3.TopAppBar(
        title = { Text(stringResource(if (usage == ImagePackUsage.CustomEmote) R.string.sticker_maker_title else R.string.sticker_maker_create_a_sticker)) },
        navigationIcon = {
          androidx.compose.material3.IconButton(onClick = navigateBack) {
            androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        },
        actions = {
          TextButton(onClick = onDoneClicked, enabled = state is EditorState.Ready && !state.isSaving) {
            Text(stringResource(R.string.action_next))
          }
        },
      )
    }
}

/** The editor's bottom bar: the crop modes, the chosen one selected. */
class StickerMakerCropModeBar(
  private val state: EditorState,
  private val setCropMode: (CropMode) -> Unit,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
  override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.foundation.lowered.invokeLowered(composer) {
      // selected is null unless the state is Ready, so no chip appears selected while the image
      // loads or after an error.
      val selected = (state as? EditorState.Ready)?.cropMode
      androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
      ) {
        // UNSELECTED is never offered as a chip, and the chips follow the enum's declaration
        // order. They stay disabled until the state is Ready.
        CropMode.entries.filter { it != CropMode.UNSELECTED }.forEach { mode ->
          androidx.compose.material3.FilterChip(
            selected = mode == selected,
            onClick = { setCropMode(mode) },
            enabled = state is EditorState.Ready,
            label = { Text(stringResource(mode.label)) },
            leadingIcon = { androidx.compose.material3.Icon(androidx.compose.ui.res.painterResource(mode.icon), contentDescription = null) },
          )
        }
      }
    }
}

/**
 * The editor's body: the canvas while the sticker is ready (its decoded image handed on as the
 * edited bitmap) with the pack details sheet when asked for, the error's message, or a progress
 * indicator while the image is prepared or processed.
 */
class StickerMakerScaffoldContent(
  private val state: EditorState,
  private val usage: ImagePackUsage?,
  private val dismissPackDetailsDialog: () -> Unit,
  private val updateShortcode: (String) -> Unit,
  private val updateDescription: (String) -> Unit,
  private val confirmSaveSticker: () -> Unit,
  private val updateTransformOptions: (Float, Float, Float, Float) -> Unit,
  private val updateCanvas: (Int, Int, Float) -> Unit,
  private val setEditedBitmap: (Bitmap) -> Unit,
) : (androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int) -> Unit {
  override fun invoke(padding: androidx.compose.foundation.layout.PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.foundation.lowered.invokeLowered(composer) {
      // The scaffold's padding is applied before the content is centred, so the body stays clear
      // of the top and bottom bars.
      androidx.compose.foundation.layout.Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
        when (state) {
          is EditorState.Ready -> {
            // The callback receives the image painter's state. Only a Success result is converted
            // with coil's toBitmap and passed to setEditedBitmap, so loading and error states
            // leave the edited bitmap unchanged.
            StickerAlteVia(state, updateTransformOptions, updateCanvas) { imageState ->
              if (imageState is coil3.compose.AsyncImagePainter.State.Success) setEditedBitmap(imageState.result.image.toBitmap())
            }
            // The dialog sits in the same Box as the canvas, so the canvas stays composed behind
            // it.
            if (state.showPackDetailsDialog) {
              PackDetailsSheet(state, usage, dismissPackDetailsDialog, updateShortcode, updateDescription, confirmSaveSticker)
            }
          }
          is EditorState.Error -> Text(state.message)
          else -> CircularProgressIndicator()
        }
      }
    }
}
