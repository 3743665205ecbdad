/*
 * Drives one attachment picker (gallery, file, camera or contacts) from the shared view model's
 * picker state. When the state for this picker's type turns to Opening, it checks runtime
 * permissions and either launches the matching intent or raises a permission dialog. Activity
 * results all return through one launcher to vm.onActivityResult. Once the observed state is
 * Success, the result goes to onItemsPicked, and the view model's picker state and capture URI are
 * set back to null.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.multipicker

import android.Manifest
import android.content.Intent
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.media.picker.CameraCaptureHelper
import picker.GalleryPickerContract
import app.media.picker.MultiPickerContract
import app.media.picker.PickerRegistry

import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.util.AppUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger2

// This is a composable that will force open a given
// picker if the app has access. If not, it will
// show the user a dialog about the missing permission.
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MultiPicker(
    externalPickerType: PickerType,
    onItemsPicked: (PickerResult) -> Unit,
    vm: AttachmentPickerViewModel
) {

    // Collected as Compose state, so each change in the view model recomposes this picker and
    // restarts the effects keyed on pickerState.
    val activePicker by vm.pickerState.collectAsState()
    // A null state, or a state that belongs to another picker type, reads as Idle here. For
    // example, a camera Opening request does not trigger a gallery instance that shares the same
    // view model.
    val pickerState = activePicker
        ?.takeIf { it.type == externalPickerType }
        ?.pickerState
        ?: PickerState.Idle

    // Compose Utilities
    val context = LocalContext.current

    // Permission States
    val permissionRequired = remember { mutableStateOf(false) }
    // Both flags survive recomposition. permissionRequired decides whether any dialog shows, and
    // isDeniedPermanently decides which of the two dialogs shows.
    val isDeniedPermanently = remember { mutableStateOf(false) }

    // Permission state for the permissions the picker needs
    val permissionsState = rememberMultiplePermissionsState(
        permissions = when (externalPickerType) {
            is PickerType.CameraPicker -> listOf(Manifest.permission.CAMERA)
            // Gallery and file pickers need no runtime permission, so they get an empty list,
            // which hasAccess below counts as access.
            PickerType.ContactPicker -> listOf(Manifest.permission.READ_CONTACTS)
            else -> emptyList()
        }
    )

    // One launcher serves every picker type, including the camera helper, so every result arrives
    // in vm.onActivityResult whatever the type.
    val pickerEntryPoint = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result -> vm.onActivityResult(result) }

    // This scope is tied to this composable, so camera setup started in it is cancelled if the
    // composable leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Access is granted if any permission is granted or none is needed.
    val hasAccess = permissionsState.permissions
        .map { it.status.isGranted }
        .contains(true)
        .or(permissionsState.permissions.isEmpty())

    // Keyed on both values, the effect reruns when the state changes and also when a permission
    // grant flips hasAccess.
    LaunchedEffect(pickerState, hasAccess) {
        // Only Opening does anything here. Success is handled by the second effect, and every
        // other state is ignored.
        if(pickerState is PickerState.Opening) {

            // Mark the picker as closed so it can be opened again.
            vm.requestPicker(PickerState.Closed, externalPickerType)

            // If they've already granted access then enter immediately
            if (hasAccess) {
                when (externalPickerType) {
                    is PickerType.GalleryPicker -> {
                        // Pickers other than the camera clear any capture URI left over, since in
                        // this file only the camera branch ever sets one.
                        vm.setCaptureUri(null)
                        // The registry's current gallery type picks the implementation, and the
                        // cast requires the created picker to be a GalleryPickerContract.
                        val url = PickerRegistry.Factory.createPicker(
                            PickerRegistry.videoPickerType.value
                        ) as GalleryPickerContract
                        val intent = url.createIntent()
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // EXTRA_ALLOW_MULTIPLE lets the gallery return several items. The file and
                        // contact intents below do not set it.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        pickerEntryPoint.launch(intent)
                    }
                    PickerType.FilePicker -> {
                        vm.setCaptureUri(null)
                        val url = PickerRegistry.Factory.createPicker(
                            PickerRegistry.mediaPickerType.value
                        ) as MultiPickerContract<*>

                        val intent = url.createIntent()
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        pickerEntryPoint.launch(intent)

                    }
                    is PickerType.CameraPicker -> {
                        // Camera setup runs on Dispatchers.Default, so the error toast below has
                        // to switch back to Main.
                        coroutineScope.launch(Dispatchers.Default) {
                            try {
                                val url = PickerRegistry.Factory.createPicker(
                                    PickerRegistry.cameraCaptureType.value
                                ) as CameraCaptureHelper


                                // The helper is given the context, the target from
                                // AppUtils.captureTarget and the shared launcher. The URI it
                                // returns is stored in the view model.
                                val captureUri = CameraCaptureHelper.
                                    createCaptureUri(context,
                                        AppUtils.captureTarget(context),
                                        pickerEntryPoint)

                                vm.setCaptureUri(captureUri)

                            } catch (e: Throwable) {
                                // A failure is logged and reported with a long toast. The state
                                // was already set to Closed above, so a new Opening request can
                                // try again.
                                Logger2.tree.error(e, "Camera picker failed to launch")
                                // Toast.show needs the main thread, hence the switch away from
                                // Default.
                                withContext(Dispatchers.Main) {
                                    Toast.makeText(
                                        context,
                                        R.string.picker_camera_open_error,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    }
                    PickerType.ContactPicker -> {
                        vm.setCaptureUri(null)
                        val url = PickerRegistry.Factory.createPicker(
                            PickerRegistry.contactPickerType.value
                        ) as MultiPickerContract<*>
                        val intent = url.createIntent()
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        pickerEntryPoint.launch(intent)
                    }
                }
            } else if (permissionsState.shouldShowRationale) {
                // The user has declined access to the system picker
                isDeniedPermanently.value = true
                // A rationale case shows the one-button dialog.
                permissionRequired.value = true
            } else {
                isDeniedPermanently.value = false
                // Otherwise the two-button dialog shows, which offers a permission request and a
                // cancel that closes the picker.
                permissionRequired.value = true
            }
        }
    }

    // Show a permission dialog when the picker needs a permission.
    if (permissionRequired.value) {

        // Derive the string once.
        val title = when (externalPickerType) {
            is PickerType.CameraPicker -> stringResource(R.string.picker_permission_title_camera)
            // The title and text are chosen per type. Both when blocks cover all four types
            // without an else branch.
            PickerType.ContactPicker -> stringResource(R.string.picker_permission_title_contacts)
            is PickerType.GalleryPicker -> stringResource(R.string.picker_permission_title_media)
            PickerType.FilePicker -> stringResource(R.string.picker_permission_title_file)
        }

        val actionString = when (externalPickerType) {
            is PickerType.CameraPicker -> stringResource(R.string.picker_permission_action_camera)
            PickerType.ContactPicker -> stringResource(R.string.picker_permission_action_contact)
            is PickerType.GalleryPicker -> stringResource(R.string.picker_permission_action_gallery)
            PickerType.FilePicker -> stringResource(R.string.picker_permission_action_file)
        }

        // Tapping outside either dialog hides it and sets this picker's state to Closed.
        if (isDeniedPermanently.value) {
            AlertDialog(
                onDismissRequest = {
                    permissionRequired.value = false
                    vm.requestPicker(PickerState.Closed, externalPickerType)
                },
                confirmButton = {
                    TextButton(onClick = {
                        permissionsState.launchMultiplePermissionRequest()
                        permissionRequired.value = false
                    }
                    ) {
                        // The label is lowercased and then has its first character uppercased, so
                        // "CANCEL" becomes "Cancel". Clicking it asks for the permissions again
                        // and hides the dialog.
                        Text(
                            stringResource(id = R.string.picker_cancel).lowercase()
                                .replaceFirstChar { it.uppercase() }
                        )
                    }
                },
                title = {
                    Text(title)
                },

                text = {
                    Text(actionString)
                }
            )
        } else {
            // The confirm button requests the permissions and hides the dialog. If the grant
            // changes hasAccess, the first effect reruns.
            AlertDialog(
                onDismissRequest = {
                    permissionRequired.value = false
                    vm.requestPicker(PickerState.Closed, externalPickerType)
                },
                confirmButton = {
                    TextButton(onClick = {
                        permissionsState.launchMultiplePermissionRequest()
                        permissionRequired.value = false
                    }
                    ) {
                        // The label gets the same casing as above, for example "OPEN SETTINGS"
                        // becomes "Open settings".
                        Text(
                            stringResource(id = R.string.picker_open_settings).lowercase()
                                .replaceFirstChar { it.uppercase() }
                        )
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        vm.requestPicker(PickerState.Closed, externalPickerType)
                        permissionRequired.value = false
                    }
                    ) {
                        // Cancel sets the state to Closed before hiding the dialog, so no picker
                        // opens.
                        Text(
                            stringResource(id = R.string.picker_cancel).lowercase()
                                .replaceFirstChar { it.uppercase() }
                        )
                    }
                },
                title = {
                    Text(title)
                },

                text = {
                    Text(actionString)
                }
            )
        }
    }

    // Pass a successful picker result up to the caller
    // and clear the picker state.
    LaunchedEffect(pickerState) {
        // Binding the state to result lets the smart cast reach externalPickerResult.
        when (val result = pickerState) {
            is PickerState.Success -> {
                // The callback runs before the state is cleared. Setting pickerState to null then
                // makes this picker read Idle, so the same result is not delivered twice.
                onItemsPicked(result.externalPickerResult)
                Logger2.tree.tag("AttachmentPickerVM")
                Logger2.tree.log("Clearing picker state")
                vm.pickerState.value = null
                // The capture URI is cleared along with the state, so a stale camera URI does not
                // carry into the next pick.
                vm.captureUri.value = null
            }
            else ->  {}
        }
    }
}
