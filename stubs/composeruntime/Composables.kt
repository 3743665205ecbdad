// Stand-in: the runtime's currentCompositeKeyHash and invalidApplier under the name the app gives it here (see runtime.CompositeKeyHasher).
package composeruntime

typealias Composables = runtime.CompositeKeyHasher
