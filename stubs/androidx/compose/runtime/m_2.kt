// Stand-in: `androidx.compose.runtime.m_2`, the shipped name of the composer (ComposerImpl) in
// one lowered build (the one whose node steps k0_2.n outlines); a typealias of Composer, whose
// minified members its callers reach through androidx.compose.runtime.lowered.
package androidx.compose.runtime

typealias m_2 = Composer
