package com.fenlavel.conversation.ui.components.details

import com.fenlavel.database.persistent.matrix.members.SenderEntity

// First word of the member's display name.
internal val PeopleSummaryFirstName: (SenderEntity) -> CharSequence = { it.displayName.split(" ").first() }
