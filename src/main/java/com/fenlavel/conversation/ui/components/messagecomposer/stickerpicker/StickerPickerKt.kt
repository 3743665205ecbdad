/*
 * Builds the Compose UI for browsing and managing sticker and custom emote packs in the message
 * composer. StickerPicker lays out a lazy grid of fixed-width cells. Each pack gets an optional
 * header (StickerPackRow with its overflow menu), then either its items, drawn through
 * InlineStickerItem and StickerMediaItem, or an empty-pack message. A pack shows one row of items
 * until it is expanded. Adding an item goes through the system photo picker: the target pack and
 * usage are stored in state before launch and read back when the result arrives. Create, edit and
 * delete-for-everyone dialogs are driven by state values that are cleared before their callbacks
 * run, while StickerGrid is a flat variant with a leading add button and no pack headers.
 */
@file:JvmName("StickerPickerKt")

package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenlavel.android.R
import com.fenlavel.chat.booper.attachments.MediaMetadata
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.chat.booper.settings.components.BeeperSwitch
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.components.content.util.ThumbnailContent
import com.fenlavel.conversation.ui.components.message.EmojiPanel
import com.fenlavel.datastore.ShowDeveloperToolsPreference
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.ImagePackRef
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import kotlin.math.max
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import vc.ThemeTypography

/**
 * Default cell size: it is the fixed column width of StickerGrid, the default cell size of
 * StickerPicker and InlineStickerItem, and the default width of AddStickerButton.
 */
val DefaultStickerSize = 96.dp
val DefaultPackIconSize = 56.dp
// The emote picker's cells, and the height the picker's failure text takes in its place.
val EmoteItemSize = 48.dp
val StickerPickerHeight = 300.dp

@Composable
@JvmName("AddStickerButton")
fun AddStickerButton(
  modifier: Modifier = Modifier,
  label: String = stringResource(R.string.action_add_sticker),
  onClick: () -> Unit,
  width: Dp = DefaultStickerSize,
  height: Dp = 36.dp,
) {
  // An outlined, transparent, clickable box with 8dp rounded corners, 96dp by 36dp unless
  // overridden, with the label centred. StickerGrid places it as the grid's first cell.
  Surface(
    onClick = onClick,
    modifier = modifier,
    shape = RoundedCornerShape(8.dp),
    color = Color.Transparent,
    contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
  ) {
    Box(modifier = Modifier.size(width, height), contentAlignment = Alignment.Center) {
      Text(text = label)
    }
  }
}

@Composable
fun EmptyPackMessage(
  modifier: Modifier = Modifier,
  enabled: Boolean,
  usage: ImagePackUsage?,
  onClick: () -> Unit,
) {
  Column(
    modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The message follows the pack usage, with null usage falling back to a generic image-pack
    // text; the add button's label comes from addActionLabelRes with the same usage.
    val resId =
      when (usage) {
        null -> R.string.image_pack_empty
        ImagePackUsage.Sticker -> R.string.sticker_pack_empty
        ImagePackUsage.CustomEmote -> R.string.emote_pack_empty
      }
    Text(
      text = stringResource(resId),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.titleSmall,
    )
    // StickerPicker passes enabled only when the picker is enabled and the pack's management
    // allows adding, so the add button appears only when it can act.
    if (enabled) {
      TextButton(onClick = onClick) { Text(text = stringResource(addActionLabelRes(usage))) }
    }
  }
}

@Composable
fun ActionButton(label: String, onClick: () -> Unit) {
  Button(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
    colors =
      ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
      ),
  ) {
    Text(text = label)
  }
}

@Composable
fun StickerPackSettingsSheet(
  title: String,
  description: String? = null,
  initialName: String,
  initialUseAsSticker: Boolean,
  initialUseAsEmote: Boolean,
  confirmLabel: String,
  showUsageOptions: Boolean,
  nameEditable: Boolean = true,
  onDismiss: () -> Unit,
  onConfirm: (String, Boolean, Boolean) -> Unit,
) {
  // The draft values are saved across configuration changes and keyed by their initial values, so
  // a new initialName or initial flag resets the draft instead of keeping stale edits.
  var name by rememberSaveable(initialName) { mutableStateOf(initialName) }
  var useAsSticker by rememberSaveable(initialUseAsSticker) { mutableStateOf(initialUseAsSticker) }
  var useAsEmote by rememberSaveable(initialUseAsEmote) { mutableStateOf(initialUseAsEmote) }

  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(
        onClick = { onConfirm(name, useAsSticker, useAsEmote) },
        enabled = name.isNotBlank() && (!showUsageOptions || useAsSticker || useAsEmote),
      ) {
        Text(text = confirmLabel)
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel)) }
    },
    title = { Text(text = title) },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (description != null) {
          Text(text = description)
        }
        OutlinedTextField(
          value = name,
          onValueChange = { name = it },
          modifier = Modifier.fillMaxWidth(),
          enabled = nameEditable,
          singleLine = true,
        )
        // Without usage options, the two flags are still passed to onConfirm unchanged from their
        // initial values.
        if (showUsageOptions) {
          PackEnabledToggleRow(
            title = stringResource(R.string.action_add_sticker),
            checked = useAsSticker,
            enabled = true,
            onToggle = { useAsSticker = it },
          )
          PackEnabledToggleRow(
            title = stringResource(R.string.action_add_emote),
            checked = useAsEmote,
            enabled = true,
            onToggle = { useAsEmote = it },
          )
        }
      }
    },
  )
}

/** A media item inside a sticker or custom emote pack row. */
@Composable
@JvmName("StickerMediaItem")
fun StickerMediaItem(
  modifier: Modifier,
  url: String,
  mimeType: String?,
  fileSize: Long?,
  width: Int?,
  height: Int?,
  maxHeight: Dp,
  onLongClick: () -> Unit,
  onClick: () -> Unit,
  shape: Shape,
  viewModel: AttachmentViewModel,
  autoplay: Boolean,
) {
  // Only the exact Lottie MIME type counts as Lottie, while any type starting with "video/" counts
  // as video. A Lottie file is therefore both, and is kept out of the video half of the animated
  // test.
  val isLottie = mimeType == "video/lottie+json"
  val isVideo = mimeType != null && mimeType.startsWith("video/")
  // Because && binds tighter than ||, this reads as ad_2.t(mimeType) || (isVideo && !isLottie). A
  // null mimeType makes isVideo false, so only the first call can mark it animated.
  val isAnimated = ad_2.t(mimeType) || isVideo && !isLottie
  // An intrinsic size is given only when both dimensions are known; one missing dimension leaves
  // the thumbnail to size itself.
  val intrinsicSize =
    if (width != null && height != null) Size(width.toFloat(), height.toFloat()) else null

  ThumbnailContent(
    maxHeight,
    viewModel,
    isAnimated,
    true,
    isVideo,
    modifier
      .heightIn(max = maxHeight)
      .clip(shape)
      .combinedClickable(onLongClick = onLongClick, onClick = onClick),
    mediaSize = intrinsicSize,
    thumbnailMetadata = ThumbnailMetadata(fullRes = MediaMetadata(fileSize, mimeType, width?.toLong(), height?.toLong())),
    animate = autoplay,
  )
}

@Composable
fun PackEnabledToggleRow(
  title: String,
  checked: Boolean,
  enabled: Boolean,
  onToggle: (Boolean) -> Unit,
) {
  // The title takes the start and the switch the end of a full-width row. Toggling calls onToggle
  // with the new value, and the caller must feed it back through checked.
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(text = title, style = MaterialTheme.typography.bodyLarge)
    BeeperSwitch(checked = checked, onCheckedChange = onToggle, enabled = enabled)
  }
}

@Composable
fun ImportPackButton(bridge: String?, onClick: () -> Unit) {
  // With a bridge name the label names that bridge; otherwise a generic remote-network label is
  // used.
  ActionButton(
    if (bridge != null) stringResource(R.string.action_import_pack_from_bridge, bridge)
    else stringResource(R.string.action_import_pack_from_remote_network),
    onClick,
  )
}

@Composable
internal fun StickerPackRow(
  modifier: Modifier = Modifier,
  pack: StickerPackSection,
  title: String,
  disabled: Boolean,
  hiddenCount: Int,
  expanded: Boolean,
  onToggleExpanded: () -> Unit,
  onGlobalEnabledChanged: (StickerPackSection, Boolean) -> Unit,
  usage: ImagePackUsage?,
  showCreator: Boolean,
  onAddSticker: (StickerPackSection) -> Unit,
  onEdit: (StickerPackSection) -> Unit,
  canRemove: Boolean,
  onRemove: (StickerPackSection) -> Unit,
  onDelete: (StickerPackSection, Boolean) -> Unit,
) {
  val packUrl = pack.bridgedPackUrl
  val stateKey = pack.stateKey
  val isShared = pack.fromImagePackRoom
  val permissions = pack.management
  val roomId = pack.roomId
  // A pack with no room is treated as personal. This decides which menu entries appear and whether
  // deleting removes the pack or deletes it for everyone.
  val isPersonal = pack.roomId == null
  val context = LocalContext.current

  // A subtitle appears only when creators are shown and the pack is shared with at least one
  // listed creator. A known member count gives a plural count only above one, so a count of 1
  // gives no subtitle. With no count, creators are joined with ", ", using the display name or
  // else the id.
  val subtitle =
    if (showCreator) {
      if (isShared && pack.creators.isNotEmpty()) {
        if (pack.memberCount != null) {
          pack.memberCount
            ?.toInt()
            ?.takeIf { it > 1 }
            ?.let { pluralStringResource(R.plurals.image_pack_user_count, it, it) }
        } else {
          stringResource(
            R.string.image_pack_by_creator,
            pack.creators.joinToString { it.displayName ?: it.id },
          )
        }
      } else {
        null
      }
    } else {
      null
    }

  var menuExpanded by remember { mutableStateOf(false) }

  // Menu entries are built in a fixed order: global toggle, edit, add, copy URL, developer room
  // id, remove, delete. An empty list hides the overflow button entirely.
  val actions = buildList<PackMenuAction> {
    // A globally enabled pack offers a plain remove-from-global item, labelled for emotes only
    // when usage is CustomEmote. Otherwise a checkable toggle is offered only for packs with both
    // a room and a state key.
    if (pack.isGloballyEnabled) {
      val label =
        stringResource(
          when (usage) {
            null,
            ImagePackUsage.Sticker -> R.string.sticker_pack_remove_from_global_packs
            ImagePackUsage.CustomEmote -> R.string.emote_pack_remove_from_global_packs
          }
        )
      add(PackMenuAction.Item({ onGlobalEnabledChanged(pack, false) }, label))
    } else if (roomId != null && stateKey != null) {
      // Personal emote packs can't be toggled globally.
      if (usage != ImagePackUsage.CustomEmote || !isPersonal) {
        add(
          PackMenuAction.Toggle(
            stringResource(R.string.sticker_pack_enable_globally),
            pack.isGloballyEnabled,
            { onGlobalEnabledChanged(pack, !pack.isGloballyEnabled) },
          )
        )
      }
    }

    // Editing needs item-configuration permission, a room and a state key, and at most one
    // component pack, so merged packs of several components cannot be edited here.
    if (
      permissions != null &&
        permissions.canConfigureItems &&
        roomId != null &&
        stateKey != null &&
        pack.componentPacks.size <= 1
    ) {
      add(PackMenuAction.Item({ onEdit(pack) }, stringResource(R.string.action_edit_image_pack)))
    }

    if (permissions != null && permissions.canAdd) {
      add(PackMenuAction.Item({ onAddSticker(pack) }, stringResource(addActionLabelRes(usage))))
    }

    // A blank bridged URL is treated like a missing one. The URL is copied to the clipboard as
    // plain text with no label, and nothing happens if the clipboard service is unavailable.
    val shareUrl = packUrl?.takeIf { it.isNotBlank() }
    if (shareUrl != null) {
      add(
        PackMenuAction.Item(
          {
            context
              .getSystemService(ClipboardManager::class.java)
              ?.setPrimaryClip(ClipData.newPlainText(null, shareUrl))
          },
          stringResource(R.string.action_copy_pack_url),
        )
      )
    }

    // With developer tools on, the room id can be copied, unless the pack URL already contains it
    // and copying the URL would give it anyway.
    if (
      readValue(ShowDeveloperToolsPreference) &&
        roomId != null &&
        (packUrl == null || !packUrl.contains(roomId))
    ) {
      add(
        PackMenuAction.Item(
          {
            context
              .getSystemService(ClipboardManager::class.java)
              ?.setPrimaryClip(ClipData.newPlainText(null, roomId))
          },
          stringResource(R.string.action_dev_copy_room_id),
        )
      )
    }

    // Remove is offered only for non-personal packs. Personal packs reach removal through the
    // delete entry below instead.
    if (canRemove && !isPersonal) {
      add(PackMenuAction.Item({ onRemove(pack) }, stringResource(R.string.action_remove)))
    }

    // Deletion needs remove-pack permission and a pack that is self-created, shared or personal.
    // Personal packs get a plain remove label, and others get delete-for-everyone, which
    // StickerPicker confirms in a dialog first.
    if (permissions != null && permissions.canRemovePack && (pack.createdBySelf || isShared || isPersonal)) {
      add(
        PackMenuAction.Item(
          { onDelete(pack, isPersonal) },
          stringResource(
            if (!isPersonal) R.string.action_delete_for_everyone else R.string.action_remove
          ),
        )
      )
    }
  }

  // The end padding is dropped when the overflow button is present, so the button supplies its own
  // spacing at the row's end.
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .padding(start = 8.dp, end = if (actions.isEmpty()) 8.dp else 0.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The text column takes all width left over by the expand label and the menu button. Inside
    // it, the title may shrink and ellipsize so the disabled label stays visible.
    Column(modifier = Modifier.weight(1f)) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
          text = title,
          modifier = Modifier.weight(1f, fill = false),
          color = MaterialTheme.colorScheme.onSurface,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = ThemeTypography.a(MaterialTheme.typography.titleSmall),
        )
        if (disabled) {
          Text(
            text = " (" + stringResource(R.string.image_pack_disabled_label) + ")",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall,
          )
        }
      }
      if (subtitle != null) {
        Text(
          text = subtitle,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = MaterialTheme.typography.bodySmall,
        )
      }
    }

    // The expand toggle appears only when some items are hidden. For example, 10 items with 3 per
    // row show "7 more" collapsed and "less" expanded; the count is passed both to pick the plural
    // form and as its argument.
    if (hiddenCount > 0) {
      val label =
        if (expanded) stringResource(R.string.action_less)
        else pluralStringResource(R.plurals.action_n_more, hiddenCount, hiddenCount)
      Text(
        text = label,
        modifier =
          Modifier.clip(RoundedCornerShape(8.dp))
            .combinedClickable(onClick = onToggleExpanded)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyLarge,
      )
    }

    if (actions.isNotEmpty()) {
      Box {
        IconButton(onClick = { menuExpanded = true }) {
          Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
        // Plain items close the menu before running their action. Toggle entries leave it open and
        // show their state in a non-interactive checkbox.
        DropdownMenu(expanded = menuExpanded, onDismissRequest = { menuExpanded = false }) {
          actions.forEach { action ->
            when (action) {
              is PackMenuAction.Item ->
                DropdownMenuItem(
                  text = { Text(text = action.label) },
                  onClick = {
                    menuExpanded = false
                    action.onClick()
                  },
                )
              is PackMenuAction.Toggle ->
                DropdownMenuItem(
                  text = { Text(text = action.label) },
                  onClick = action.onClick,
                  trailingIcon = { Checkbox(checked = action.checked, onCheckedChange = null) },
                )
            }
          }
        }
      }
    }
  }
}

@Composable
@JvmName("StickerPicker")
internal fun StickerPicker(
  modifier: Modifier = Modifier,
  packs: ImmutableList<StickerPackSection>,
  minCellWidth: Dp = 0.dp,
  height: Dp = DefaultStickerSize,
  usage: ImagePackUsage? = ImagePackUsage.Sticker,
  enabled: Boolean = true,
  showHeader: Boolean,
  showImportButton: Boolean = false,
  bridgeName: String? = null,
  canCreatePack: Boolean = false,
  defaultPackName: String? = null,
  autoplay: Boolean = readValue(LabsPrefs.autoPlayAnimations),
  createSticker: (Uri, String, String, String, ImagePackUsage) -> Unit,
  onStickerPicked: (StickerPackSection, StickerPickerItem) -> Unit,
  onStickerLongPressed: (StickerPickerItem) -> Unit,
  onGlobalEnabledChanged: (StickerPackSection, Boolean) -> Unit,
  onAddSticker: (StickerPackSection, () -> Unit) -> Unit,
  onEditPackName: (StickerPackSection, String, Boolean, Boolean) -> Unit,
  onCreateImagePack: (String, Boolean, Boolean) -> Unit,
  onImportPack: () -> Unit = {},
  canRemovePacks: Boolean = false,
  onRemovePack: (StickerPackSection) -> Unit = {},
  onDeletePackForEveryone: (StickerPackSection) -> Unit,
  showCreators: Boolean = false,
  showEmptyPacks: Boolean = false,
  headerContent: (@Composable LazyGridItemScope.() -> Unit)? = null,
) {
  // These holders outlive a single pick: the launcher's result callback reads the pack and usage
  // that addSticker stored just before launching. The three dialog holders are each shown while
  // set.
  val pickTargetPack = remember { mutableStateOf<StickerPackSection?>(null) }
  val pickTargetUsage = remember { mutableStateOf<ImagePackUsage?>(null) }
  val showCreateDialog = remember { mutableStateOf(false) }
  val editingPack = remember { mutableStateOf<StickerPackSection?>(null) }
  val deletingPack = remember { mutableStateOf<StickerPackSection?>(null) }

  // The result is used only if a uri came back and the stored pack has a room and state key and a
  // usage was set. Personal packs and a null usage are therefore dropped. The uri's last path
  // segment, or an empty string, becomes the sticker's name.
  val imagePicker =
    rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
      val targetPack = pickTargetPack.value
      val targetUsage = pickTargetUsage.value
      val roomId = targetPack?.roomId
      val stateKey = targetPack?.stateKey
      if (uri != null && roomId != null && stateKey != null && targetUsage != null) {
        createSticker(uri, roomId, stateKey, uri.lastPathSegment.orEmpty(), targetUsage)
      }
    }
  val gridState = rememberLazyGridState()
  rememberPickerScrollState()
  // The set of expanded pack keys survives configuration changes, and a pack is expanded exactly
  // when its key is in the set.
  val expandedPacks = rememberSaveable { mutableStateOf(setOf<String>()) }

  BoxWithConstraints(
    modifier =
      modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp).padding(horizontal = 16.dp)
  ) {
    // Items per collapsed row come from the width inside the padding divided by the cell size, at
    // least one. For example, 360dp / 96dp = 3.75 gives 3, and a width under one cell still gives
    // 1.
    val perRow = max(1, (maxWidth / height).toInt())
    val header = headerContent

    // Columns are exactly one cell wide, with leftover width spread between them. Headers, empty
    // messages and buttons span the full line, so each pack's items start on a new row.
    LazyVerticalGrid(
      columns = GridCells.FixedSize(height),
      state = gridState,
      contentPadding = PaddingValues(bottom = minCellWidth),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
    ) {
      if (header != null) {
        item(span = { GridItemSpan(maxLineSpan) }) { header() }
      }

      packs.forEach { pack ->
        if (pack.items.isEmpty() && !showEmptyPacks) return@forEach
        // The expansion key joins room id and state key with a colon, and a null value appears in
        // it as the text "null".
        val packKey = "${pack.roomId}:${pack.stateKey}"
        val expanded = packKey in expandedPacks.value
        val hiddenCount = (pack.items.size - perRow).coerceAtLeast(0)
        // Collapsed packs show only the first perRow items, so a pack that fits in one row never
        // shows the expand label.
        val visibleItems = if (expanded) pack.items else pack.items.take(perRow)
        // The pack and usage must be stored before onAddSticker runs, because the callback it
        // receives may launch the picker whose result reads them. The caller decides whether to
        // invoke that launch callback.
        val addSticker = {
          pickTargetPack.value = pack
          pickTargetUsage.value = usage
          onAddSticker(pack) { imagePicker.launchStickerImagePicker() }
        }

        if (showHeader) {
          item(span = { GridItemSpan(maxLineSpan) }) {
            StickerPackRow(
              pack = pack,
              title = pack.displayName.orEmpty(),
              disabled = !enabled,
              hiddenCount = hiddenCount,
              expanded = expanded,
              onToggleExpanded = {
                expandedPacks.value =
                  if (expanded) expandedPacks.value - packKey else expandedPacks.value + packKey
              },
              onGlobalEnabledChanged = onGlobalEnabledChanged,
              usage = usage,
              showCreator = showCreators,
              onAddSticker = { addSticker() },
              onEdit = { editingPack.value = it },
              canRemove = canRemovePacks,
              onRemove = onRemovePack,
              onDelete = { target, isPersonal ->
                if (isPersonal) {
                  onRemovePack(target)
                } else {
                  deletingPack.value = target
                }
              },
            )
          }
        }

        if (pack.items.isEmpty()) {
          item(span = { GridItemSpan(maxLineSpan) }) {
            EmptyPackMessage(
              enabled = enabled && pack.management?.canAdd == true,
              usage = usage,
              onClick = addSticker,
            )
          }
        } else {
          items(visibleItems) { item ->
            InlineStickerItem(
              item = item,
              onLongClick = { onStickerLongPressed(item) },
              onClick = { onStickerPicked(pack, item) },
              autoplay = autoplay,
              viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current),
              size = height,
            )
          }
        }
      }

      if (showImportButton) {
        item(span = { GridItemSpan(maxLineSpan) }) { ImportPackButton(bridgeName, onImportPack) }
      }

      if (canCreatePack) {
        item(span = { GridItemSpan(maxLineSpan) }) {
          ActionButton(stringResource(R.string.action_add_image)) { showCreateDialog.value = true }
        }
      }
    }

    // The create dialog starts with the sticker switch on unless the picker shows custom emotes;
    // null usage counts as stickers. It closes before calling onCreateImagePack.
    if (showCreateDialog.value) {
      StickerPackSettingsSheet(
        title = stringResource(R.string.action_add_image),
        initialName = defaultPackName.orEmpty(),
        initialUseAsSticker = usage != ImagePackUsage.CustomEmote,
        initialUseAsEmote = usage == ImagePackUsage.CustomEmote,
        confirmLabel = stringResource(android.R.string.ok),
        showUsageOptions = true,
        onDismiss = { showCreateDialog.value = false },
        onConfirm = { name, useAsSticker, useAsEmote ->
          showCreateDialog.value = false
          onCreateImagePack(name, useAsSticker, useAsEmote)
        },
      )
    }

    // The edit dialog prefills the pack's name but takes its usage switches from the picker's
    // usage, as the create dialog does. It clears its state before calling onEditPackName.
    editingPack.value?.let { pack ->
      StickerPackSettingsSheet(
        title = stringResource(R.string.action_edit_image_pack),
        initialName = pack.displayName.orEmpty(),
        initialUseAsSticker = usage != ImagePackUsage.CustomEmote,
        initialUseAsEmote = usage == ImagePackUsage.CustomEmote,
        confirmLabel = stringResource(android.R.string.ok),
        showUsageOptions = true,
        onDismiss = { editingPack.value = null },
        onConfirm = { name, useAsSticker, useAsEmote ->
          editingPack.value = null
          onEditPackName(pack, name, useAsSticker, useAsEmote)
        },
      )
    }

    // Deleting for everyone runs only from this confirmation; both buttons and dismissal clear the
    // pending pack first.
    deletingPack.value?.let { pack ->
      AlertDialog(
        onDismissRequest = { deletingPack.value = null },
        confirmButton = {
          TextButton(
            onClick = {
              deletingPack.value = null
              onDeletePackForEveryone(pack)
            }
          ) {
            Text(text = stringResource(R.string.action_delete_for_everyone))
          }
        },
        dismissButton = {
          TextButton(onClick = { deletingPack.value = null }) {
            Text(text = stringResource(android.R.string.cancel))
          }
        },
        title = { Text(text = pack.displayName.orEmpty()) },
      )
    }
  }
}

@Composable
@JvmName("StickerGrid")
fun StickerGrid(
  stickers: ImmutableList<StickerPickerItem>,
  bottomPadding: Dp,
  createSticker: (Uri, String?, String?, ImagePackUsage) -> Unit,
  onMediaItemLongClicked: (StickerPickerItem) -> Unit,
  onMediaItemClicked: (StickerPickerItem) -> Unit,
) {
  // Picked images are passed on with no room or state key and always as stickers.
  val imagePicker =
    rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
      if (uri != null) {
        createSticker(uri, null, null, ImagePackUsage.Sticker)
      }
    }
  val gridState = rememberLazyGridState()
  rememberPickerScrollState()

  LazyVerticalGrid(
    columns = GridCells.FixedSize(DefaultStickerSize),
    modifier =
      Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp).padding(horizontal = 16.dp),
    state = gridState,
    contentPadding = PaddingValues(bottom = bottomPadding),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
  ) {
    // The add button takes the first cell, ahead of all stickers, and launches the image-only
    // picker.
    item { AddStickerButton(onClick = { imagePicker.launchStickerImagePicker() }) }
    items(stickers) { sticker ->
      InlineStickerItem(
        item = sticker,
        onLongClick = { onMediaItemLongClicked(sticker) },
        onClick = { onMediaItemClicked(sticker) },
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current),
      )
    }
  }
}

/**
 * The view model is scoped to viewModelStoreOwner and keyed by item.url, so items with the same
 * URL share one AttachmentViewModel.
 */
@Composable
@JvmName("InlineStickerItem")
fun InlineStickerItem(
  modifier: Modifier = Modifier,
  item: StickerPickerItem,
  onLongClick: () -> Unit,
  onClick: () -> Unit,
  autoplay: Boolean = readValue(LabsPrefs.autoPlayAnimations),
  viewModelStoreOwner: ViewModelStoreOwner,
  size: Dp = DefaultStickerSize,
  shape: Shape = RoundedCornerShape(8.dp),
  viewModel: AttachmentViewModel =
    koinViewModel(
      viewModelStoreOwner = viewModelStoreOwner,
      key = item.mxcUrl,
      qualifier = named("inlineImage"),
      parameters = { parametersOf(item.mxcUrl) },
    ),
) {
  // Forwards the item's URL, MIME type, file size and dimensions, with size as the maximum height,
  // to StickerMediaItem.
  StickerMediaItem(
    modifier,
    item.mxcUrl,
    item.mimeType,
    item.size,
    item.width,
    item.height,
    size,
    onLongClick,
    onClick,
    shape,
    viewModel,
    autoplay,
  )
}

/**
 * Null usage maps to the generic add-image label; the other two usages get their own labels.
 */
fun addActionLabelRes(usage: ImagePackUsage?): Int =
  when (usage) {
    null -> R.string.action_add_image
    ImagePackUsage.Sticker -> R.string.action_add_sticker
    ImagePackUsage.CustomEmote -> R.string.action_add_emote
  }

/**
 * Restricts the system picker to images, so videos cannot be chosen through this launcher.
 */
fun ActivityResultLauncher<PickVisualMediaRequest>.launchStickerImagePicker() {
  launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
}

@Composable
fun rememberPickerScrollState(): PickerScrollState {
  // The state is created once per composition slot, and reset() runs when the caller leaves the
  // composition.
  val state = remember { PickerScrollState() }
  DisposableEffect(state) { onDispose { state.reset() } }
  return state
}

/**
 * Example: prefix "p" with a pack image of room "r", state key "s" and shortcode "c" gives
 * "p:r:s:c"; a legacy image of room "r" and uri "u" gives "p:r:u".
 */
fun StickerPickerItem.buildStickerKey(prefix: String): String {
  // Pack images key on room, state key and shortcode, while legacy images key on room and uri. The
  // prefix is joined to the source key with one more colon.
  val sourceKey =
    when (val source = this.ref) {
      is ImagePackRef.FullImagePackRef -> "${source.packRoomId}:${source.stateKey}:${source.shortcode}"
      is ImagePackRef.Legacy -> "${source.packRoomId}:${source.uri}"
    }
  return "$prefix:$sourceKey"
}
