package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The migration screen's shared composable lambdas: the icon of its bug report button. */
object BugReportSingletons {
    private val bugReportIcon: @Composable () -> Unit = { Icon(Icons.Outlined.BugReport, contentDescription = null) }

    @JvmField
    val bugReportButtonContent: ComposableLambda = composableLambdaInstance(-1146452043, false, bugReportIcon)
}
