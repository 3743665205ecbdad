package com.fenlavel.stickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.media.sticker.ImagePackUsage

/**
 * The image pack import dialog of the sticker and emote pickers, over ImagePackImportViewModel's
 * state: a progress dialog while the pack list loads or a pack imports, the importable packs (each
 * imported with its button, its row opening the pack's preview through [onPreview]), the entry of
 * a remote pack id, and the latest fetch or import error. Dismissing resets the flow.
 */
@Composable
fun ImagePackImportDialog(
    viewModel: ImagePackImportViewModel,
    onPreview: (ImagePackImportTarget) -> Unit,
) {
    val state by viewModel.stateFlow.collectAsState()
    val dialogState = state.dialogState
    if (dialogState == ImportState.Hidden) return
    var remotePackId by remember { mutableStateOf(state.remotePackId) }
    AlertDialog(
        onDismissRequest = viewModel::resetState,
        confirmButton = {
            if (dialogState == ImportState.EnterRemotePackId) {
                TextButton(onClick = { viewModel.submitPackId(remotePackId.trim()) }, enabled = remotePackId.isNotBlank()) {
                    Text(stringResource(R.string.image_pack_preview_import_pack))
                }
            } else {
                TextButton(onClick = viewModel::resetState) { Text(stringResource(R.string.action_close)) }
            }
        },
        dismissButton = if (dialogState == ImportState.EnterRemotePackId) {
            { TextButton(onClick = viewModel::resetState) { Text(stringResource(R.string.action_cancel)) } }
        } else {
            null
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                for (error in listOfNotNull(state.latestFetchError, state.latestImportError)) {
                    Text(
                        stringResource(R.string.image_pack_import_error, error.localizedMessage ?: error.toString()),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                when (dialogState) {
                    ImportState.LoadingPackList, is ImportState.Importing -> Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        CircularProgressIndicator()
                        Text(stringResource(R.string.image_pack_import_importing))
                    }
                    ImportState.EnterRemotePackId -> OutlinedTextField(
                        value = remotePackId,
                        onValueChange = { remotePackId = it },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    ImportState.ShowPackList -> {
                        Text(
                            stringResource(
                                when (viewModel.usage) {
                                    ImagePackUsage.CustomEmote -> R.string.image_pack_import_emote_select_description
                                    ImagePackUsage.Sticker -> R.string.image_pack_import_sticker_select_description
                                    null -> R.string.image_pack_import_select_description
                                }
                            )
                        )
                        val packs = (state.suggestedImagePacks + state.availableOtherUsageImagePacks +
                            state.imagePacksByUsage.flatMap { it.second } + state.importedImagePacks)
                            .distinctBy { it.importablePackId }
                        for (pack in packs) {
                            val imported = pack.importablePackId in state.importedImagePackIds
                            Row(
                                modifier = Modifier.fillMaxWidth().clickable {
                                    onPreview(
                                        ImagePackImportTarget(
                                            viewModel.bridgeName,
                                            viewModel.accountId,
                                            viewModel.contextRoomId,
                                            pack.sourceRoomId,
                                            pack.importablePackId,
                                            pack.network ?: viewModel.bridgeName,
                                            viewModel.usage,
                                        )
                                    )
                                }.padding(vertical = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(pack.displayName ?: pack.importablePackId, modifier = Modifier.weight(1f))
                                TextButton(onClick = { viewModel.importPack(pack.importablePackId, ImportState.ShowPackList) }) {
                                    Text(
                                        stringResource(
                                            if (imported) R.string.image_pack_preview_reimport_pack else R.string.image_pack_preview_import_pack
                                        )
                                    )
                                }
                            }
                        }
                    }
                    ImportState.Hidden -> Unit
                }
            }
        },
    )
}
