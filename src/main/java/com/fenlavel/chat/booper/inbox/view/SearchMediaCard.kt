/*
 * Sample search media cards built from searchMediaCard and searchMediaCardBanner. Each card lambda
 * passes one of three banner lambdas as its content, and those three have identical bodies with
 * fixed heading and subheading text.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import avatar.AvatarSeed
import com.fenlavel.avatars.AvatarType

/**
 * Emits nothing when invoked.
 */
public val emptyCardContent: @Composable () -> Unit = {}

public val headingSubheadingContent: @Composable () -> Unit = {
  searchMediaCardBanner(
    heading = AnnotatedString("Heading"),
    subheading = AnnotatedString("Subheading"),
  )
}

/**
 * Uses an initials avatar seeded from a fixed name.
 */
public val avatarCardContent: @Composable () -> Unit = {
  searchMediaCard(
    media = SearchMediaKind.Placeholder(false, 6),
    avatarType = AvatarType.Initials('D', 'R', AvatarSeed.fromName("Sample")),
    content = headingSubheadingContent,
  )
}

public val headingSubheadingOffsetContent: @Composable () -> Unit = {
  searchMediaCardBanner(
    heading = AnnotatedString("Heading"),
    subheading = AnnotatedString("Subheading"),
  )
}

/**
 * Unlike avatarCardContent, this passes no avatarType and gives Placeholder true as its first
 * argument.
 */
public val selectedCardContent: @Composable () -> Unit = {
  searchMediaCard(
    media = SearchMediaKind.Placeholder(true, 4),
    content = headingSubheadingOffsetContent,
  )
}

public val headingSubheadingPreviewContent: @Composable () -> Unit = {
  searchMediaCardBanner(
    heading = AnnotatedString("Heading"),
    subheading = AnnotatedString("Subheading"),
  )
}

/**
 * Shows text media instead of a placeholder.
 */
public val previewCardContent: @Composable () -> Unit = {
  searchMediaCard(
    media = SearchMediaKind.Text("Preview"),
    content = headingSubheadingPreviewContent,
  )
}
