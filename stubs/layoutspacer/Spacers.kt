// Stand-in: foundation-layout's Spacer under the name the app gives it here (see spacing.Spacers).
package layoutspacer

typealias Spacers = spacing.Spacers
