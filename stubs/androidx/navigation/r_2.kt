// Stand-in for the minified name `r_2` of androidx.navigation's NavOptionsBuilder, as the app's
// routes and navigate calls name it (typealias: the library object flows through).
package androidx.navigation

typealias r_2 = NavOptionsBuilder
