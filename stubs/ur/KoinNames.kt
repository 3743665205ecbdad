// Stand-in: the name the app's shipped code gives Koin's bean definition
// (org.koin.core.definition.BeanDefinition, served); a typealias.
package ur

typealias a_2<T> = org.koin.core.definition.BeanDefinition<T>
