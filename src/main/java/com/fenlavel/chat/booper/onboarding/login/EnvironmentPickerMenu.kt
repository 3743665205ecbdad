package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.datastore.Environment

/**
 * The environment picker as the launch and password-login screens call it (the readable form of the
 * lowered `showEnvironmentPicker` in EnvironmentPicker.kt): a read-only field showing the selected
 * environment's name, whose menu lists [availableEnvironments]; picking one selects it and closes
 * the menu. Expansion stays with the caller, which hears of it through [setExpanded].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnvironmentPicker(
    expanded: Boolean,
    value: Environment,
    select: (Environment) -> Unit,
    availableEnvironments: List<Environment>,
    setExpanded: (Boolean) -> Unit,
) {
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = setExpanded) {
        TextField(
            value = value.name,
            onValueChange = {},
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, true),
            readOnly = true,
            label = { Text(stringResource(R.string.onboarding_environment_picker_label)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { setExpanded(false) }) {
            for (environment in availableEnvironments) {
                DropdownMenuItem(
                    text = { Text(environment.name) },
                    onClick = {
                        select(environment)
                        setExpanded(false)
                    },
                )
            }
        }
    }
}
