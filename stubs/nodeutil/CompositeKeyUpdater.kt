// Stand-in: the outlined key-hash updater under the name the app gives it here (see
// composenode.CompositeKeyUpdater).
package nodeutil

typealias CompositeKeyUpdater = composenode.CompositeKeyUpdater
