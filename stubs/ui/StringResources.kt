// Stand-in: another name the app's lowered code gives Compose's string resource lookup; the same
// object as resources.StringResources, which hands on to androidx.compose.ui.res.stringResource.
package ui

typealias StringResources = resources.StringResources
