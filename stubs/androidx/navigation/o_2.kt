// Stand-in: `androidx.navigation.o_2` is the shipped minified name of navigation-compose's
// NavHostController (what rememberNavController gives) in the older NavController navigation
// graph of the app (`com/fenlavel/chat/booper/ui/compose`). Real controllers go through it, so
// it is a typealias.
package androidx.navigation

typealias o_2 = NavHostController
