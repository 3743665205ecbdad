// Out of the build (excluded.txt): the library copies that R8 merged into
// ComponentRegistrar2, moved here unchanged so that it keeps only the app's dialog. Nothing in
// the app calls them; the served libraries hold the real ones: ML Kit's component factory
// (create), Compose text's offset coercion (coerceOffset), kotlinx.serialization's enum
// serializers (createEnumDescriptor, createEnumDescriptorPlain: their callers name
// kotlinx.serialization.internal.EnumsKt) and Compose's saveable state holder
// (rememberContentState).
package app.ui.compose

import androidx.activity.compose.t_2
import app.components.ComponentContext
import app.components.ComponentFactory
import app.descriptors.ContextMenuItems
import app.descriptors.EmoticonCommands
import app.mlkit.CombinedComponent
import app.mlkit.Component1
import app.saveable.ContentStateHolder
import app.saveable.localStateRegistry
import app.saveable.rememberSaved
import com.google.mlkit.common.sdkinternal.d_2
import com.google.mlkit.common.sdkinternal.h_2

class ComponentRegistrar2Library() : ComponentFactory {
    /**
     * The three components are read from the context and passed in this order, matching the
     * positions CombinedComponent takes.
     */
    public override fun create(componentContext: ComponentContext): Any {
        return CombinedComponent(
            componentContext.get(Component1::class.java),
            componentContext.get(d_2::class.java),
            componentContext.get(h_2::class.java)
        )
    }

    public companion object {
        @JvmStatic
        fun coerceOffset(offset: Int, start: Int, end: Int, rtl: Boolean): Int {
            // Empty or reversed range: right-to-left gives 0, otherwise end - start, e.g. start 6,
            // end 4 gives -2.
            if (start >= end) {
                return if (rtl) 0 else end - start
            }
            // With start 2, end 10, left-to-right: offset 5 gives 3 and offset 1 gives 1;
            // right-to-left: offset 5 gives 5, offset 9 gives 7.
            if (if (!rtl) start <= offset else end - start > offset) {
                if (!rtl) {
                    return offset - start
                }
            } else {
                if (if (rtl) start > offset else end - start <= offset) {
                    return if (!rtl) 0 else end - start
                }
                if (rtl) {
                    return offset - start
                }
            }
            return offset
        }

        @JvmStatic
        fun <T : Enum<T>> createEnumDescriptor(
            name: String,
            entries: Array<T>,
            displayNames: Array<String?>,
            annotations: Array<Array<Annotation>?>
        ): ContextMenuItems<T> {
            // Sized to the entry count; a display name missing or null falls back to the
            // constant's name, and missing annotations are skipped.
            val builder: EmoticonCommands = EmoticonCommands(name, entries.size)
            entries.forEachIndexed { i, entry ->
                // Falls back to the constant's own name when no display name is given
                val elementName: String = displayNames.getOrNull(i) ?: entry.name
                builder.addElement(elementName, false)
                annotations.getOrNull(i)?.forEach { annotation ->
                    builder.addAnnotation(annotation)
                }
            }
            val result: ContextMenuItems<T> = ContextMenuItems(name, entries)
            result.commands = builder
            return result
        }

        @JvmStatic
        fun <T : Enum<T>> createEnumDescriptorPlain(name: String, entries: Array<T>): ContextMenuItems<T> {
            return ContextMenuItems(name, entries)
        }

        @JvmStatic
        @Composable
        fun rememberContentState(): ContentStateHolder {
            val st: ContentStateHolder = rememberSaved(arrayOf<Any>(), ContentStateHolder.saver, t_2(21))
            // Set on every composition, not only the first, so the holder follows the registry
            // current at this position.
            st.parentRegistry = localStateRegistry.current
            return st
        }
    }
}
