/*
 * Builds composable lambdas once, as singleton fields, so each use gets the same instance and no
 * new one is made on each recomposition. The first two draw themed content: a text label that
 * needs a RowScope receiver, and an icon tinted with the primary color. The other five each
 * remember an EnvironmentSelection state and pass it to EnvironmentPicker, along with an integer
 * and eight no-op callbacks. They differ only in which EnvironmentSelection variant the state
 * starts with and in that integer.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.EnvironmentSelection
import com.fenlavel.datastore.Environment
import getstarted.GetStartedEntry
import painters.painterResource
import strings.stringResource
import textstyles.appTextStyle

object ComposableSingletons {
    /**
     * Each val here is initialized when this nested object is first accessed. The first argument
     * to composableLambdaInstance is the key Compose uses to tell the lambdas apart, and false
     * marks the lambda as not tracked.
     */
    object GetStartedScreenKt {
        // Button label content
        val `lambda-1`: ComposableLambda =
            composableLambdaInstance(
                617579023,
                false,
                @Composable fun RowScope.() {
                    // As a RowScope extension, this can run only inside a row-like slot, such as a
                    // Material button's content.
                    Text(
                        text = stringResource(2131886127),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = appTextStyle(MaterialTheme.typography.bodyMedium),
                    )
                },
            )

        /**
         * Unlike lambda-1, this lambda has no receiver, so it fits a plain composable slot.
         */
        val `lambda-2`: ComposableLambda =
            composableLambdaInstance(
                -123021756,
                false,
                @Composable {
                    // The painter, description and tint are resolved at composition time, so they
                    // follow the current theme and resources without rebuilding the lambda.
                    Icon(
                        painter = painterResource(2131230895),
                        contentDescription = stringResource(2131886117),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                },
            )

        // Preview states for the environment picker
        val `lambda-3`: ComposableLambda =
            composableLambdaInstance(
                -2120077699,
                false,
                @Composable {
                    // remember keeps one MutableState across recompositions. The Single value is
                    // used only on the first composition, so later writes to selection persist.
                    val selection = remember {
                        mutableStateOf<EnvironmentSelection>(EnvironmentSelection.Single("", Environment.PROD))
                    }
                    val allEntries = GetStartedEntry.all
                    // All eight trailing callbacks are empty, so this instance attaches no
                    // behavior to the picker's events.
                    EnvironmentPicker(selection, 1, {}, {}, {}, {}, {}, {}, {}, {})
                },
            )

        val `lambda-4`: ComposableLambda =
            composableLambdaInstance(
                -105802186,
                false,
                @Composable {
                    val selection = remember {
                        mutableStateOf<EnvironmentSelection>(EnvironmentSelection.Single("", Environment.PROD))
                    }
                    val allEntries = GetStartedEntry.all
                    // The arguments are the same as in lambda-3, and only the key and the instance
                    // differ.
                    EnvironmentPicker(selection, 1, {}, {}, {}, {}, {}, {}, {}, {})
                },
            )

        val `lambda-5`: ComposableLambda =
            composableLambdaInstance(
                -1834236898,
                false,
                @Composable {
                    val selection = remember {
                        // This state starts in the Pending variant instead of Single, and the
                        // integer passed is 0.
                        mutableStateOf<EnvironmentSelection>(EnvironmentSelection.Pending("", Environment.PROD))
                    }
                    val allEntries = GetStartedEntry.all
                    EnvironmentPicker(selection, 0, {}, {}, {}, {}, {}, {}, {}, {})
                },
            )

        val `lambda-6`: ComposableLambda =
            composableLambdaInstance(
                1165021548,
                false,
                @Composable {
                    val selection = remember {
                        // Detailed takes two strings plus the environment, while Single and
                        // Pending each take one string.
                        mutableStateOf<EnvironmentSelection>(EnvironmentSelection.Detailed("", "", Environment.PROD))
                    }
                    val allEntries = GetStartedEntry.all
                    EnvironmentPicker(selection, 0, {}, {}, {}, {}, {}, {}, {}, {})
                },
            )

        val `lambda-7`: ComposableLambda =
            composableLambdaInstance(
                -848726331,
                false,
                @Composable {
                    val selection = remember {
                        mutableStateOf<EnvironmentSelection>(EnvironmentSelection.Pending("", Environment.PROD))
                    }
                    val allEntries = GetStartedEntry.all
                    // This uses the same Pending start as lambda-5 but passes 2, so the five
                    // instances cover the integer values 0, 1 and 2.
                    EnvironmentPicker(selection, 2, {}, {}, {}, {}, {}, {}, {}, {})
                },
            )
    }
}
