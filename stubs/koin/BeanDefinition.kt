// Stand-in: the name the app's shipped code gives Koin's bean definition
// (org.koin.core.definition.BeanDefinition, served); a typealias.
package koin

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>
