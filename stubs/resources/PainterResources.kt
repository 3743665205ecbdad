// Stand-in: another name the app's lowered code gives Compose's drawable resource lookup; the same
// object as painters.PainterResources, which hands on to androidx.compose.ui.res.painterResource.
package resources

typealias PainterResources = painters.PainterResources
