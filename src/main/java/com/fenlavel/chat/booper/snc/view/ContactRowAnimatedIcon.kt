/*
 * Picks the trailing icon of a contact row from its selection and network-request state: a
 * rotating chevron for a selected row, and an add or remove icon during group-chat creation.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.inbox.model.Contact
import com.fenlavel.theme.Dimens
import icons.removeIcon

@Composable
private fun AnimatedContentScope.ContactRowAnimatedIcon(
  it: Pair<Boolean, Boolean>,
  showExpanded: Boolean,
  createGroupChat: Boolean,
  singleLineNetwork: Contact.ContactNetwork?,
) {
  // The first flag is whether the row is selected, the second whether networks are being
  // requested.
  val (isSelected, isRequestingNetworks) = it

  if (isSelected) {
    // Animates between 90 degrees when collapsed and -90 when expanded, so toggling showExpanded
    // turns the chevron through 180 degrees.
    val arrowRotationDegree by animateFloatAsState(
      targetValue = if (showExpanded) -90f else 90f,
      label = "chevron rotation"
    )
    Icon(
      painter = painterResource(R.drawable.outline_chevron_right_24),
      contentDescription = null,
      modifier = Modifier
        .padding(end = Dimens.iconEndPadding)
        .size(24.dp)
        .rotate(arrowRotationDegree),
      tint = MaterialTheme.colorScheme.s
    )
  } else if (createGroupChat && (isRequestingNetworks || singleLineNetwork != null)) {
    // Reached only during group-chat creation while networks are requested or a single network is
    // set; in all other cases an unselected row shows no icon.
    if (isRequestingNetworks) {
      Icon(
        painter = painterResource(R.drawable.ic_action_add_person),
        contentDescription = "Add",
        modifier = Modifier
          .padding(end = Dimens.iconEndPadding)
          .size(24.dp),
        tint = MaterialTheme.colorScheme.q
      )
    } else {
      // Reached only when networks are not being requested, so singleLineNetwork is non-null here.
      Icon(
        imageVector = removeIcon,
        contentDescription = "Remove",
        modifier = Modifier
          .padding(end = Dimens.iconEndPadding)
          .size(24.dp),
        tint = MaterialTheme.colorScheme.s
      )
    }
  }
}
