/*
 * Shared size constants; TextFieldDecorator uses minTouchSize, in dp, as its minimum height.
 */
package app.ui

object LayoutSizes {

    val minTouchSize = 48f

    val widgetMaxWidth = 256f
}
