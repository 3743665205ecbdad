// Stand-in: the names the app's shipped code gives Koin's instance factories (served): b_2 is
// InstanceFactory, the others the single and factory kinds; typealiases.
package vr

typealias b_2<T> = org.koin.core.instance.InstanceFactory<T>
typealias SingleInstanceFactory<T> = org.koin.core.instance.SingleInstanceFactory<T>
typealias FactoryInstanceFactory<T> = org.koin.core.instance.FactoryInstanceFactory<T>
