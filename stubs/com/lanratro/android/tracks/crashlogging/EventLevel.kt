// Stand-in: the crash-reporting library's (Tracks, renamed) event level, which is not served;
// the app's crash logging settings name it as the level of an event whose tags are built.
package com.lanratro.android.tracks.crashlogging

enum class EventLevel { DEBUG, INFO, WARNING, ERROR, FATAL }
