// Stand-in: lifecycle-viewmodel's ViewModel (served) under its minified name c1_2, as the view
// model factories and R8-merged lambda holders name it (a typealias: real view models flow through).
package androidx.lifecycle

typealias c1_2 = ViewModel
