// Stand-in: a9 is a shipped minified package of Room (served by Room 2.8); a_2 is its entity
// adapter, the same as app.filecache.a_2 (p = createQuery, l = bind).
package a9

typealias a_2<T> = app.filecache.a_2<T>
