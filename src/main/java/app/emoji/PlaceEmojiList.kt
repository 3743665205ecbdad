package app.emoji

import app.emoji.model.Emoji

/**
 * The emoji of road, water and air travel, hotel and time, in picker order: one list, built on first
 * access and shared by every reader.
 */
object PlaceEmojiList {
    val emojis: List<Emoji> = listOf(
        Emoji("AUTO RICKSHAW", "\uD83D\uDEFA", listOf("auto_rickshaw"), 12.0f, emptyList(), emptyList(), null),
        Emoji("BICYCLE", "\uD83D\uDEB2", listOf("bike"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SCOOTER", "\uD83D\uDEF4", listOf("scooter"), 3.0f, emptyList(), emptyList(), null),
        Emoji("SKATEBOARD", "\uD83D\uDEF9", listOf("skateboard"), 11.0f, emptyList(), emptyList(), null),
        Emoji("BUS STOP", "\uD83D\uDE8F", listOf("busstop"), 0.6f, emptyList(), emptyList(), null),
        Emoji("MOTORWAY", "\uD83D\uDEE3\uFE0F", listOf("motorway"), 0.7f, emptyList(), emptyList(), null),
        Emoji("RAILWAY TRACK", "\uD83D\uDEE4\uFE0F", listOf("railway_track"), 0.7f, emptyList(), emptyList(), null),
        Emoji("OIL DRUM", "\uD83D\uDEE2\uFE0F", listOf("oil_drum"), 0.7f, emptyList(), emptyList(), null),
        Emoji("FUEL PUMP", "\u26FD", listOf("fuelpump"), 0.6f, emptyList(), emptyList(), null),
        Emoji("POLICE CARS REVOLVING LIGHT", "\uD83D\uDEA8", listOf("rotating_light"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HORIZONTAL TRAFFIC LIGHT", "\uD83D\uDEA5", listOf("traffic_light"), 0.6f, emptyList(), emptyList(), null),
        Emoji("VERTICAL TRAFFIC LIGHT", "\uD83D\uDEA6", listOf("vertical_traffic_light"), 1.0f, emptyList(), emptyList(), null),
        Emoji("OCTAGONAL SIGN", "\uD83D\uDED1", listOf("octagonal_sign"), 3.0f, emptyList(), emptyList(), null),
        Emoji("CONSTRUCTION SIGN", "\uD83D\uDEA7", listOf("construction"), 0.6f, emptyList(), emptyList(), null),
        Emoji("ANCHOR", "\u2693", listOf("anchor"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SAILBOAT", "\u26F5", listOf("boat"), 0.6f, emptyList(), emptyList(), null),
        Emoji("CANOE", "\uD83D\uDEF6", listOf("canoe"), 3.0f, emptyList(), emptyList(), null),
        Emoji("SPEEDBOAT", "\uD83D\uDEA4", listOf("speedboat"), 0.6f, emptyList(), emptyList(), null),
        Emoji("PASSENGER SHIP", "\uD83D\uDEF3\uFE0F", listOf("passenger_ship"), 0.7f, emptyList(), emptyList(), null),
        Emoji("FERRY", "\u26F4\uFE0F", listOf("ferry"), 0.7f, emptyList(), emptyList(), null),
        Emoji("MOTOR BOAT", "\uD83D\uDEE5\uFE0F", listOf("motor_boat"), 0.7f, emptyList(), emptyList(), null),
        Emoji("SHIP", "\uD83D\uDEA2", listOf("ship"), 0.6f, emptyList(), emptyList(), null),
        Emoji("AIRPLANE", "\u2708\uFE0F", listOf("airplane"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SMALL AIRPLANE", "\uD83D\uDEE9\uFE0F", listOf("small_airplane"), 0.7f, emptyList(), emptyList(), null),
        Emoji("AIRPLANE DEPARTURE", "\uD83D\uDEEB", listOf("airplane_departure"), 1.0f, emptyList(), emptyList(), null),
        Emoji("AIRPLANE ARRIVING", "\uD83D\uDEEC", listOf("airplane_arriving"), 1.0f, emptyList(), emptyList(), null),
        Emoji("PARACHUTE", "\uD83E\uDE82", listOf("parachute"), 12.0f, emptyList(), emptyList(), null),
        Emoji("SEAT", "\uD83D\uDCBA", listOf("seat"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HELICOPTER", "\uD83D\uDE81", listOf("helicopter"), 1.0f, emptyList(), emptyList(), null),
        Emoji("SUSPENSION RAILWAY", "\uD83D\uDE9F", listOf("suspension_railway"), 1.0f, emptyList(), emptyList(), null),
        Emoji("MOUNTAIN CABLEWAY", "\uD83D\uDEA0", listOf("mountain_cableway"), 1.0f, emptyList(), emptyList(), null),
        Emoji("AERIAL TRAMWAY", "\uD83D\uDEA1", listOf("aerial_tramway"), 1.0f, emptyList(), emptyList(), null),
        Emoji("SATELLITE", "\uD83D\uDEF0\uFE0F", listOf("satellite"), 0.7f, emptyList(), emptyList(), null),
        Emoji("ROCKET", "\uD83D\uDE80", listOf("rocket"), 0.6f, emptyList(), emptyList(), null),
        Emoji("FLYING SAUCER", "\uD83D\uDEF8", listOf("flying_saucer"), 5.0f, emptyList(), emptyList(), null),
        Emoji("BELLHOP BELL", "\uD83D\uDECE\uFE0F", listOf("bellhop_bell"), 0.7f, emptyList(), emptyList(), null),
        Emoji("LUGGAGE", "\uD83E\uDDF3", listOf("luggage"), 11.0f, emptyList(), emptyList(), null),
        Emoji("HOURGLASS", "\u231B", listOf("hourglass"), 0.6f, emptyList(), emptyList(), null),
        Emoji("HOURGLASS WITH FLOWING SAND", "\u23F3", listOf("hourglass_flowing_sand"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WATCH", "\u231A", listOf("watch"), 0.6f, emptyList(), emptyList(), null),
        Emoji("ALARM CLOCK", "\u23F0", listOf("alarm_clock"), 0.6f, emptyList(), emptyList(), null),
        Emoji("STOPWATCH", "\u23F1\uFE0F", listOf("stopwatch"), 1.0f, emptyList(), emptyList(), null),
        Emoji("TIMER CLOCK", "\u23F2\uFE0F", listOf("timer_clock"), 1.0f, emptyList(), emptyList(), null),
        Emoji("MANTELPIECE CLOCK", "\uD83D\uDD70\uFE0F", listOf("mantelpiece_clock"), 0.7f, emptyList(), emptyList(), null),
    )
}
