/*
 * Three composable lambdas with empty bodies; invoking any of them emits no UI.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable

public val inboxTopAppBarLambda1: @Composable () -> Unit = {}

public val inboxTopAppBarLambda2: @Composable () -> Unit = {}

public val inboxTopAppBarLambda3: @Composable () -> Unit = {}
