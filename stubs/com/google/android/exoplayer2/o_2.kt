// Stand-in: ExoPlayer 2's ExoPlayer interface (served) under its minified name o_2, as the
// conversation's video players hold it (a typealias: the real player flows through). Its
// members: com.google.android.exoplayer2.lowered.
package com.google.android.exoplayer2

typealias o_2 = ExoPlayer
