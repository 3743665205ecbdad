// Stand-in for the multipicker library's MediaType (a picker library no registry serves): the kinds
// of media a camera capture makes, as the camera capture helper (app/media/picker) names them.
package im.vector.lib.multipicker.utils

enum class MediaType { IMAGE, VIDEO }
