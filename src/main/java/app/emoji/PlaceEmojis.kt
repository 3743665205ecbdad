/*
 * Defines a fixed catalogue of emojis for places, buildings, landscapes and vehicles as Emoji
 * records held in one read-only list. Kotlin builds the list once, when PlaceEmojis is first
 * accessed, and nothing here changes it afterwards. Each record pairs an upper-case name with the
 * emoji's character sequence, one or more shortcodes and a Float version. Callers read
 * PlaceEmojis.emojis and get the entries in the order they are written here.
 */
package app.emoji

import app.emoji.model.Emoji

/**
 * As a Kotlin object this is a single shared instance, initialised on first use by the JVM class
 * initialiser, so every caller sees the same list instance. It holds no other state and has no
 * methods, so there is no call order to respect.
 */
object PlaceEmojis {
    /**
     * Order is by declaration, not by version: COMPASS at 11.0f sits between 0.6f entries and
     * PLAYGROUND SLIDE at 14.0f sits between 0.6f entries, so any caller that needs version order
     * must sort. The emoji strings are UTF-16 escapes, and most span two or more Char units, so
     * String.length does not count visible symbols. AUTOMOBILE is the only entry here with two
     * shortcodes, car and red_car. Names and shortcodes do not map mechanically: TRAM CAR uses
     * train, TRAIN uses train2, and SUNSET OVER BUILDINGS uses city_sunrise. Every entry passes
     * emptyList() for keywords and variants.
     */
    val emojis = listOf(
        Emoji(
            name = "EARTH GLOBE EUROPE-AFRICA",
            emoji = "\uD83C\uDF0D",
            shortcodes = listOf("earth_africa"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "EARTH GLOBE AMERICAS",
            emoji = "\uD83C\uDF0E",
            shortcodes = listOf("earth_americas"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "EARTH GLOBE ASIA-AUSTRALIA",
            emoji = "\uD83C\uDF0F",
            shortcodes = listOf("earth_asia"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "GLOBE WITH MERIDIANS",
            emoji = "\uD83C\uDF10",
            shortcodes = listOf("globe_with_meridians"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "WORLD MAP",
            emoji = "\uD83D\uDDFA\uFE0F",
            shortcodes = listOf("world_map"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "SILHOUETTE OF JAPAN",
            emoji = "\uD83D\uDDFE",
            shortcodes = listOf("japan"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "COMPASS",
            emoji = "\uD83E\uDDED",
            shortcodes = listOf("compass"),
            version = 11.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "SNOW-CAPPED MOUNTAIN",
            emoji = "\uD83C\uDFD4\uFE0F",
            shortcodes = listOf("snow_capped_mountain"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MOUNTAIN",
            emoji = "\u26F0\uFE0F",
            shortcodes = listOf("mountain"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "VOLCANO",
            emoji = "\uD83C\uDF0B",
            shortcodes = listOf("volcano"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MOUNT FUJI",
            emoji = "\uD83D\uDDFB",
            shortcodes = listOf("mount_fuji"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "CAMPING",
            emoji = "\uD83C\uDFD5\uFE0F",
            shortcodes = listOf("camping"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "BEACH WITH UMBRELLA",
            emoji = "\uD83C\uDFD6\uFE0F",
            shortcodes = listOf("beach_with_umbrella"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "DESERT",
            emoji = "\uD83C\uDFDC\uFE0F",
            shortcodes = listOf("desert"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "DESERT ISLAND",
            emoji = "\uD83C\uDFDD\uFE0F",
            shortcodes = listOf("desert_island"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "NATIONAL PARK",
            emoji = "\uD83C\uDFDE\uFE0F",
            shortcodes = listOf("national_park"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "STADIUM",
            emoji = "\uD83C\uDFDF\uFE0F",
            shortcodes = listOf("stadium"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "CLASSICAL BUILDING",
            emoji = "\uD83C\uDFDB\uFE0F",
            shortcodes = listOf("classical_building"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "BUILDING CONSTRUCTION",
            emoji = "\uD83C\uDFD7\uFE0F",
            shortcodes = listOf("building_construction"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "BRICK",
            emoji = "\uD83E\uDDF1",
            shortcodes = listOf("bricks"),
            version = 11.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "ROCK",
            emoji = "\uD83E\uDEA8",
            shortcodes = listOf("rock"),
            version = 13.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "WOOD",
            emoji = "\uD83E\uDEB5",
            shortcodes = listOf("wood"),
            version = 13.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HUT",
            emoji = "\uD83D\uDED6",
            shortcodes = listOf("hut"),
            version = 13.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HOUSES",
            emoji = "\uD83C\uDFD8\uFE0F",
            shortcodes = listOf("house_buildings"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "DERELICT HOUSE",
            emoji = "\uD83C\uDFDA\uFE0F",
            shortcodes = listOf("derelict_house_building"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HOUSE BUILDING",
            emoji = "\uD83C\uDFE0",
            shortcodes = listOf("house"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HOUSE WITH GARDEN",
            emoji = "\uD83C\uDFE1",
            shortcodes = listOf("house_with_garden"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "OFFICE BUILDING",
            emoji = "\uD83C\uDFE2",
            shortcodes = listOf("office"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "JAPANESE POST OFFICE",
            emoji = "\uD83C\uDFE3",
            shortcodes = listOf("post_office"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "EUROPEAN POST OFFICE",
            emoji = "\uD83C\uDFE4",
            shortcodes = listOf("european_post_office"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HOSPITAL",
            emoji = "\uD83C\uDFE5",
            shortcodes = listOf("hospital"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "BANK",
            emoji = "\uD83C\uDFE6",
            shortcodes = listOf("bank"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HOTEL",
            emoji = "\uD83C\uDFE8",
            shortcodes = listOf("hotel"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "LOVE HOTEL",
            emoji = "\uD83C\uDFE9",
            shortcodes = listOf("love_hotel"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "CONVENIENCE STORE",
            emoji = "\uD83C\uDFEA",
            shortcodes = listOf("convenience_store"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "SCHOOL",
            emoji = "\uD83C\uDFEB",
            shortcodes = listOf("school"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "DEPARTMENT STORE",
            emoji = "\uD83C\uDFEC",
            shortcodes = listOf("department_store"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "FACTORY",
            emoji = "\uD83C\uDFED",
            shortcodes = listOf("factory"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "JAPANESE CASTLE",
            emoji = "\uD83C\uDFEF",
            shortcodes = listOf("japanese_castle"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "EUROPEAN CASTLE",
            emoji = "\uD83C\uDFF0",
            shortcodes = listOf("european_castle"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "WEDDING",
            emoji = "\uD83D\uDC92",
            shortcodes = listOf("wedding"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "TOKYO TOWER",
            emoji = "\uD83D\uDDFC",
            shortcodes = listOf("tokyo_tower"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "STATUE OF LIBERTY",
            emoji = "\uD83D\uDDFD",
            shortcodes = listOf("statue_of_liberty"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "CHURCH",
            emoji = "\u26EA",
            shortcodes = listOf("church"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MOSQUE",
            emoji = "\uD83D\uDD4C",
            shortcodes = listOf("mosque"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HINDU TEMPLE",
            emoji = "\uD83D\uDED5",
            shortcodes = listOf("hindu_temple"),
            version = 12.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "SYNAGOGUE",
            emoji = "\uD83D\uDD4D",
            shortcodes = listOf("synagogue"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "SHINTO SHRINE",
            emoji = "\u26E9\uFE0F",
            shortcodes = listOf("shinto_shrine"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "KAABA",
            emoji = "\uD83D\uDD4B",
            shortcodes = listOf("kaaba"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "FOUNTAIN",
            emoji = "\u26F2",
            shortcodes = listOf("fountain"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "TENT",
            emoji = "\u26FA",
            shortcodes = listOf("tent"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "FOGGY",
            emoji = "\uD83C\uDF01",
            shortcodes = listOf("foggy"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "NIGHT WITH STARS",
            emoji = "\uD83C\uDF03",
            shortcodes = listOf("night_with_stars"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "CITYSCAPE",
            emoji = "\uD83C\uDFD9\uFE0F",
            shortcodes = listOf("cityscape"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "SUNRISE OVER MOUNTAINS",
            emoji = "\uD83C\uDF04",
            shortcodes = listOf("sunrise_over_mountains"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "SUNRISE",
            emoji = "\uD83C\uDF05",
            shortcodes = listOf("sunrise"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "CITYSCAPE AT DUSK",
            emoji = "\uD83C\uDF06",
            shortcodes = listOf("city_sunset"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "SUNSET OVER BUILDINGS",
            emoji = "\uD83C\uDF07",
            shortcodes = listOf("city_sunrise"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "BRIDGE AT NIGHT",
            emoji = "\uD83C\uDF09",
            shortcodes = listOf("bridge_at_night"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HOT SPRINGS",
            emoji = "\u2668\uFE0F",
            shortcodes = listOf("hotsprings"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "CAROUSEL HORSE",
            emoji = "\uD83C\uDFA0",
            shortcodes = listOf("carousel_horse"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "PLAYGROUND SLIDE",
            emoji = "\uD83D\uDEDD",
            shortcodes = listOf("playground_slide"),
            version = 14.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "FERRIS WHEEL",
            emoji = "\uD83C\uDFA1",
            shortcodes = listOf("ferris_wheel"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "ROLLER COASTER",
            emoji = "\uD83C\uDFA2",
            shortcodes = listOf("roller_coaster"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "BARBER POLE",
            emoji = "\uD83D\uDC88",
            shortcodes = listOf("barber"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "CIRCUS TENT",
            emoji = "\uD83C\uDFAA",
            shortcodes = listOf("circus_tent"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "STEAM LOCOMOTIVE",
            emoji = "\uD83D\uDE82",
            shortcodes = listOf("steam_locomotive"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "RAILWAY CAR",
            emoji = "\uD83D\uDE83",
            shortcodes = listOf("railway_car"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HIGH-SPEED TRAIN",
            emoji = "\uD83D\uDE84",
            shortcodes = listOf("bullettrain_side"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "HIGH-SPEED TRAIN WITH BULLET NOSE",
            emoji = "\uD83D\uDE85",
            shortcodes = listOf("bullettrain_front"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "TRAIN",
            emoji = "\uD83D\uDE86",
            shortcodes = listOf("train2"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "METRO",
            emoji = "\uD83D\uDE87",
            shortcodes = listOf("metro"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "LIGHT RAIL",
            emoji = "\uD83D\uDE88",
            shortcodes = listOf("light_rail"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "STATION",
            emoji = "\uD83D\uDE89",
            shortcodes = listOf("station"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "TRAM",
            emoji = "\uD83D\uDE8A",
            shortcodes = listOf("tram"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MONORAIL",
            emoji = "\uD83D\uDE9D",
            shortcodes = listOf("monorail"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MOUNTAIN RAILWAY",
            emoji = "\uD83D\uDE9E",
            shortcodes = listOf("mountain_railway"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "TRAM CAR",
            emoji = "\uD83D\uDE8B",
            shortcodes = listOf("train"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "BUS",
            emoji = "\uD83D\uDE8C",
            shortcodes = listOf("bus"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "ONCOMING BUS",
            emoji = "\uD83D\uDE8D",
            shortcodes = listOf("oncoming_bus"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "TROLLEYBUS",
            emoji = "\uD83D\uDE8E",
            shortcodes = listOf("trolleybus"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MINIBUS",
            emoji = "\uD83D\uDE90",
            shortcodes = listOf("minibus"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "AMBULANCE",
            emoji = "\uD83D\uDE91",
            shortcodes = listOf("ambulance"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "FIRE ENGINE",
            emoji = "\uD83D\uDE92",
            shortcodes = listOf("fire_engine"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "POLICE CAR",
            emoji = "\uD83D\uDE93",
            shortcodes = listOf("police_car"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "ONCOMING POLICE CAR",
            emoji = "\uD83D\uDE94",
            shortcodes = listOf("oncoming_police_car"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "TAXI",
            emoji = "\uD83D\uDE95",
            shortcodes = listOf("taxi"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "ONCOMING TAXI",
            emoji = "\uD83D\uDE96",
            shortcodes = listOf("oncoming_taxi"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "AUTOMOBILE",
            emoji = "\uD83D\uDE97",
            shortcodes = listOf("car", "red_car"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "ONCOMING AUTOMOBILE",
            emoji = "\uD83D\uDE98",
            shortcodes = listOf("oncoming_automobile"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "RECREATIONAL VEHICLE",
            emoji = "\uD83D\uDE99",
            shortcodes = listOf("blue_car"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "PICKUP TRUCK",
            emoji = "\uD83D\uDEFB",
            shortcodes = listOf("pickup_truck"),
            version = 13.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "DELIVERY TRUCK",
            emoji = "\uD83D\uDE9A",
            shortcodes = listOf("truck"),
            version = 0.6f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "ARTICULATED LORRY",
            emoji = "\uD83D\uDE9B",
            shortcodes = listOf("articulated_lorry"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "TRACTOR",
            emoji = "\uD83D\uDE9C",
            shortcodes = listOf("tractor"),
            version = 1.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "RACING CAR",
            emoji = "\uD83C\uDFCE\uFE0F",
            shortcodes = listOf("racing_car"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MOTORCYCLE",
            emoji = "\uD83C\uDFCD\uFE0F",
            shortcodes = listOf("racing_motorcycle"),
            version = 0.7f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MOTOR SCOOTER",
            emoji = "\uD83D\uDEF5",
            shortcodes = listOf("motor_scooter"),
            version = 3.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MANUAL WHEELCHAIR",
            emoji = "\uD83E\uDDBD",
            shortcodes = listOf("manual_wheelchair"),
            version = 12.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
        Emoji(
            name = "MOTORIZED WHEELCHAIR",
            emoji = "\uD83E\uDDBC",
            shortcodes = listOf("motorized_wheelchair"),
            version = 12.0f,
            keywords = emptyList(),
            variants = emptyList()
        ),
    )
}
