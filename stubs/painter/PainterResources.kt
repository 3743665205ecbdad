// Stand-in: another name the app's lowered code gives Compose's drawable resource lookup; the
// same object as painters.PainterResources (androidx.compose.ui.res.painterResource).
package painter

typealias PainterResources = painters.PainterResources
