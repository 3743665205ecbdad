package com.fenlavel.chat.booper.onboarding.subscription.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.buttonLabelStyle

// Label text shown inside the lifetime access button.
val lifetimeAccessButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(2131886163), style = buttonLabelStyle(MaterialTheme.typography.bodyLarge))
}

// Scaffold content: a full-size column on the surface color, padded by the scaffold's insets.
val lifetimeAccessScaffoldContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(paddingValues)
    ) {
        // The empty lambda means any action LifetimeAccessUI reports through this callback does
        // nothing here. Background is applied before padding, so the surface color also fills the
        // scaffold's inset area while only the content is inset.
        LifetimeAccessUI({})
    }
}

// Full-size Scaffold hosting the lifetime access content.
val lifetimeAccessScreen: @Composable () -> Unit = {
    Scaffold(modifier = Modifier.fillMaxSize(), content = lifetimeAccessScaffoldContent)
}
