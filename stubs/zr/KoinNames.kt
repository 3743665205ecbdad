// Stand-in: the names the app's shipped code gives Koin's qualifiers (served): b_2 is Qualifier,
// c_2 and TypeQualifier the qualifier named after a class; typealiases.
package zr

typealias b_2 = org.koin.core.qualifier.Qualifier
typealias c_2 = org.koin.core.qualifier.TypeQualifier
typealias TypeQualifier = org.koin.core.qualifier.TypeQualifier
