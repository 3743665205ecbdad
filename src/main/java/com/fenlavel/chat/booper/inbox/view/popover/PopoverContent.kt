/*
 * Turns one PopoverKind into its matching popover composable, adapting the three callbacks it
 * receives to the parameter shapes each composable expects. Most branches bind the popover into
 * remembered lambdas, so a tap, dismiss or action reports which popover it came from; the caller
 * owns whatever state change that report causes. Taps and dismissals go through onItemTapped and
 * onItemDismiss, while extra buttons go through onItemAction with a string that only the
 * connect-accounts branch fills with a network name. It runs inside an AnimatedVisibilityScope, so
 * the caller can animate the whole result in and out.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.billing.SubscriptionLapseBannerState
import com.fenlavel.updates.NightliesUpdateManager
import com.fenlavel.ui.rate.RateBeeperPopover

@Composable
internal fun AnimatedVisibilityScope.PopoverContent(
  popover: PopoverKind,
  onItemTapped: (PopoverKind) -> Unit,
  onItemDismiss: (PopoverKind) -> Unit,
  onItemAction: (PopoverKind, String) -> Unit,
) {
    // Each remember below is keyed on the callback it wraps and the popover, so a new popover
    // instance or a new parent callback yields a fresh lambda, while ordinary recompositions reuse
    // the old one.
    when (popover) {
      is PopoverKind.RateBeeperPopover -> {
        val onRateClick = remember(onItemTapped, popover) {
          { onItemTapped(popover) }
        }
        val onCancelClick = remember(onItemDismiss, popover) {
          { onItemDismiss(popover) }
        }
        RateBeeperPopover(
          modifier = Modifier,
          onClick = onRateClick,
          onDismiss = onCancelClick
        )
      }
      is PopoverKind.NightlyUpdatePopover -> {
        val update = popover.update
        // NightlyUpdatePrompt hands back an UpdateState, but this adapter ignores it and reports
        // the popover itself, which already carries that update.
        val onTap = remember(onItemTapped, popover) {
          { _: NightliesUpdateManager.UpdateState -> onItemTapped(popover) }
        }
        val onCancel = remember(onItemDismiss, popover) {
          { onItemDismiss(popover) }
        }
        NightlyUpdatePrompt(
          update = update,
          onTap = onTap,
          onCancel = onCancel
        )
      }
      is PopoverKind.VerificationPopover -> {
        val onTap = remember(onItemTapped, popover) {
          { onItemTapped(popover) }
        }
        val onCancel = remember(onItemDismiss, popover) {
          { onItemDismiss(popover) }
        }
        VerificationPopover(
          onTap = onTap,
          onCancel = onCancel
        )
      }
      is PopoverKind.BridgeStatePopover -> {
        // Only the bridge branch adds its own 6 dp of horizontal padding around its content.
        Box(modifier = Modifier.padding(horizontal = 6.dp)) {
          val bridgeType = popover.bridgeType
          val networkTitle = popover.networkTitle
          val networkIcon = popover.networkIcon
          val isTransient = popover.isTransient
          val connected = popover.connected
          val userAction = popover.userAction

          // The popover's transient flag drives the spinner, and its bridge type becomes the
          // title.
          BridgePopoverContent(
            title = bridgeType,
            networkTitle = networkTitle,
            bridgeDrawable = networkIcon,
            connected = connected,
            showSpinner = isTransient,
            action = userAction,
            onClose = remember(onItemDismiss, popover) {
              { onItemDismiss(popover) }
            },
            onAction = remember(onItemAction, popover) {
              { onItemAction(popover, "") }
            },
            onOpen = remember(onItemAction, popover) {
              { onItemAction(popover, "") }
            },
            onSkip = remember(onItemTapped, popover) {
              { onItemTapped(popover) }
            },
          )
        }
      }
      is PopoverKind.SubscriptionWarningPopover -> {
        // Expiry shows only a restore button, both lapse warnings also allow dismissal, and any
        // other Type value renders nothing for this popover.
        when (popover.type) {
          SubscriptionLapseBannerState.Type.EXPIRED -> {
            val onRestoreClick = remember(onItemTapped, popover) {
              { onItemTapped(popover) }
            }
            SubExpiredPopover(onRestoreClick = onRestoreClick)
          }
          SubscriptionLapseBannerState.Type.VERY_SOON -> {
            val onRestoreClick = remember(onItemTapped, popover) {
              { onItemTapped(popover) }
            }
            val onDismiss = remember(onItemDismiss, popover) {
              { onItemDismiss(popover) }
            }
            LapseTomorrowPopover(
              onRestoreClick = onRestoreClick,
              onCancelClick = onDismiss
            )
          }
          SubscriptionLapseBannerState.Type.SOON -> {
            val onRestoreClick = remember(onItemTapped, popover) {
              { onItemTapped(popover) }
            }
            val onDismiss = remember(onItemDismiss, popover) {
              { onItemDismiss(popover) }
            }
            LapseSevenDaysPopover(
              onRestoreClick = onRestoreClick,
              onCancelClick = onDismiss
            )
          }

          else -> {} // no-op
        }
      }
      is PopoverKind.ConnectMoreAccountsPopover -> {
        // Unlike the other action callbacks, this one passes through the network chosen inside
        // ConnectAccountsContent as the string, so the parent learns which network was picked.
        val onConnectClick = remember(onItemAction, popover) {
          { network: String -> onItemAction(popover, network) }
        }
        val onCancelClick = remember(onItemDismiss, popover) {
          { onItemDismiss(popover) }
        }
        ConnectAccountsContent(
          onConnectClick = onConnectClick,
          onCancel = onCancelClick,
          networksToShow = popover.networksToShow,
        )
      }
      is PopoverKind.DoubleNotificationsPopover -> {
        val onTap = remember(onItemTapped, popover) {
          { onItemTapped(popover) }
        }
        val onDismiss = remember(onItemDismiss, popover) {
          { onItemDismiss(popover) }
        }
        TurnOffNotificationsPopover(
          onTap = onTap,
          onCancel = onDismiss
        )
      }
      is PopoverKind.DisableDataRestrictionsPopover -> {
        val onTap = remember(onItemTapped, popover) {
          { onItemTapped(popover) }
        }
        val onDismiss = remember(onItemDismiss, popover) {
          { onItemDismiss(popover) }
        }
        DisableDataRestrictionsPopover(
          onTap = onTap,
          onDismiss = onDismiss
        )
      }
      is PopoverKind.SyncWarningPopover -> {
        // No callbacks are wired here, so nothing in this branch reports taps or dismissals for a
        // sync warning.
        val content = popover.content
        SyncWarningPopover(content)
      }
      is PopoverKind.RecoveryCodeReminderPopover -> {
        // isSaved feeds the savePassword parameter; opening settings counts as a tap, while both
        // save buttons report the same empty-string action.
        val isSaved = popover.isSaved
        val isMarked = popover.isMarking
        val onOpenSettingsClick = remember(onItemTapped, popover) {
          { onItemTapped(popover) }
        }
        val onSaveToPasswordManagerClick = remember(onItemAction, popover) {
          { onItemAction(popover, "") }
        }
        val onIHaveSavedItClick = remember(onItemAction, popover) {
          { onItemAction(popover, "") }
        }
        SavePasswordPopover(
          savePassword = isSaved,
          isMarking = isMarked,
          onOpenSettingsClick = onOpenSettingsClick,
          onSaveToPasswordManagerClick = onSaveToPasswordManagerClick,
          onIHaveSavedItClick = onIHaveSavedItClick
        )
      }
      is PopoverKind.LabelsV2MigrationPromptPopover -> {
        val onDismiss = remember(onItemDismiss, popover) {
          { onItemDismiss(popover) }
        }
        // The migration prompt has no tap path: closing it is a dismissal and opening the URL
        // scheme is reported as an action.
        val onOpenUrlScheme = remember(onItemAction, popover) {
          { onItemAction(popover, "") }
        }
        LabelsV2MigrationPrompt(
          onDismiss = onDismiss,
          onOpenUrlScheme = onOpenUrlScheme
        )
      }
    }
}
