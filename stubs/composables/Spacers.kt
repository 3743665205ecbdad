// Stand-in: foundation-layout's Spacer under the name the app gives it here (see spacing.Spacers).
package composables

typealias Spacers = spacing.Spacers
