/*
 * Holds one fixed, ordered list of emoji records as a process-wide singleton, built from literal
 * values with no input or lookup logic. Each record is created in place by the Emoji constructor
 * from a display name, the symbol string, a one-element alias list, a float value and three
 * trailing arguments. The list keeps the order written in the source, so related items such as the
 * medals, ball sports and card suits sit next to each other. Callers read the list through the
 * emojis property, and nothing here changes it after creation.
 */
package app.emoji

import app.emoji.model.Emoji
import util.ListUtils

/**
 * Kotlin objects are initialised lazily and only once, so the list is built on the first access to
 * EmojiRegistry and later reads cost no construction. Any exception thrown while building an entry
 * would surface at that first access rather than at startup.
 */
object EmojiRegistry {
    /**
     * Every entry passes one alias through ListUtils.singletonList and ends with two empty lists
     * and a null, so readers of those three arguments get no data from this list. The float
     * argument is not an ordering key: FIRECRACKER carries 11.0f while its neighbours FIREWORK
     * SPARKLER and SPARKLES carry 0.6f. Aliases are lowercase but not uniformly snake_case, for
     * example "yo-yo" with a hyphen and "8ball" starting with a digit, so alias matching must
     * accept both. Some symbols, such as the card suits, include a trailing variation selector, so
     * compare whole strings rather than single characters.
     */
    val emojis = ListUtils.asList(
        Emoji("JACK-O-LANTERN", "🎃", ListUtils.singletonList("jack_o_lantern"), 0.6f, emptyList(), emptyList(), null),
        Emoji("CHRISTMAS TREE", "🎄", ListUtils.singletonList("christmas_tree"), 0.6f, emptyList(), emptyList(), null),
        Emoji("FIREWORKS", "🎆", ListUtils.singletonList("fireworks"), 0.6f, emptyList(), emptyList(), null),
        Emoji("FIREWORK SPARKLER", "🎇", ListUtils.singletonList("sparkler"), 0.6f, emptyList(), emptyList(), null),
        Emoji("FIRECRACKER", "🧨", ListUtils.singletonList("firecracker"), 11.0f, emptyList(), emptyList(), null),
        Emoji("SPARKLES", "✨", ListUtils.singletonList("sparkles"), 0.6f, emptyList(), emptyList(), null),
        Emoji("BALLOON", "🎈", ListUtils.singletonList("balloon"), 0.6f, emptyList(), emptyList(), null),
        Emoji("PARTY POPPER", "🎉", ListUtils.singletonList("tada"), 0.6f, emptyList(), emptyList(), null),
        Emoji(
            "CONFETTI BALL",
            "🎊",
            ListUtils.singletonList("confetti_ball"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("TANABATA TREE", "🎋", ListUtils.singletonList("tanabata_tree"), 0.6f, emptyList(), emptyList(), null),
        Emoji("PINE DECORATION", "🎍", ListUtils.singletonList("bamboo"), 0.6f, emptyList(), emptyList(), null),
        Emoji("JAPANESE DOLLS", "🎎", ListUtils.singletonList("dolls"), 0.6f, emptyList(), emptyList(), null),
        Emoji("CARP STREAMER", "🎏", ListUtils.singletonList("flags"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WIND CHIME", "🎐", ListUtils.singletonList("wind_chime"), 0.6f, emptyList(), emptyList(), null),
        Emoji(
            "MOON VIEWING CEREMONY",
            "🎑",
            ListUtils.singletonList("rice_scene"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("RED GIFT ENVELOPE", "🧧", ListUtils.singletonList("red_envelope"), 11.0f, emptyList(), emptyList(), null),
        Emoji("RIBBON", "🎀", ListUtils.singletonList("ribbon"), 0.6f, emptyList(), emptyList(), null),
        Emoji("WRAPPED PRESENT", "🎁", ListUtils.singletonList("gift"), 0.6f, emptyList(), emptyList(), null),
        Emoji(
            "REMINDER RIBBON",
            "🎗️",
            ListUtils.singletonList("reminder_ribbon"),
            0.7f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "ADMISSION TICKETS",
            "🎟️",
            ListUtils.singletonList("admission_tickets"),
            0.7f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("TICKET", "🎫", ListUtils.singletonList("ticket"), 0.6f, emptyList(), emptyList(), null),
        Emoji("MILITARY MEDAL", "🎖️", ListUtils.singletonList("medal"), 0.7f, emptyList(), emptyList(), null),
        Emoji("TROPHY", "🏆", ListUtils.singletonList("trophy"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SPORTS MEDAL", "🏅", ListUtils.singletonList("sports_medal"), 1.0f, emptyList(), emptyList(), null),
        Emoji(
            "FIRST PLACE MEDAL",
            "🥇",
            ListUtils.singletonList("first_place_medal"),
            3.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "SECOND PLACE MEDAL",
            "🥈",
            ListUtils.singletonList("second_place_medal"),
            3.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "THIRD PLACE MEDAL",
            "🥉",
            ListUtils.singletonList("third_place_medal"),
            3.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("SOCCER BALL", "⚽", ListUtils.singletonList("soccer"), 0.6f, emptyList(), emptyList(), null),
        Emoji("BASEBALL", "⚾", ListUtils.singletonList("baseball"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SOFTBALL", "🥎", ListUtils.singletonList("softball"), 11.0f, emptyList(), emptyList(), null),
        Emoji(
            "BASKETBALL AND HOOP",
            "🏀",
            ListUtils.singletonList("basketball"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "VOLLEYBALL",
            "🏐",
            ListUtils.singletonList("volleyball"),
            1.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "AMERICAN FOOTBALL",
            "🏈",
            ListUtils.singletonList("football"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "RUGBY FOOTBALL",
            "🏉",
            ListUtils.singletonList("rugby_football"),
            1.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "TENNIS RACQUET AND BALL",
            "🎾",
            ListUtils.singletonList("tennis"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("FLYING DISC", "🥏", ListUtils.singletonList("flying_disc"), 11.0f, emptyList(), emptyList(), null),
        Emoji("BOWLING", "🎳", ListUtils.singletonList("bowling"), 0.6f, emptyList(), emptyList(), null),
        Emoji(
            "CRICKET BAT AND BALL",
            "🏏",
            ListUtils.singletonList("cricket_bat_and_ball"),
            1.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "FIELD HOCKEY STICK AND BALL",
            "🏑",
            ListUtils.singletonList("field_hockey_stick_and_ball"),
            1.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "ICE HOCKEY STICK AND PUCK",
            "🏒",
            ListUtils.singletonList("ice_hockey_stick_and_puck"),
            1.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("LACROSSE STICK AND BALL", "🥍", ListUtils.singletonList("lacrosse"), 11.0f, emptyList(), emptyList(), null),
        Emoji(
            "TABLE TENNIS PADDLE AND BALL",
            "🏓",
            ListUtils.singletonList("table_tennis_paddle_and_ball"),
            1.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "BADMINTON RACQUET AND SHUTTLECOCK",
            "🏸",
            ListUtils.singletonList("badminton_racquet_and_shuttlecock"),
            1.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("BOXING GLOVE", "🥊", ListUtils.singletonList("boxing_glove"), 3.0f, emptyList(), emptyList(), null),
        Emoji(
            "MARTIAL ARTS UNIFORM",
            "🥋",
            ListUtils.singletonList("martial_arts_uniform"),
            3.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("GOAL NET", "🥅", ListUtils.singletonList("goal_net"), 3.0f, emptyList(), emptyList(), null),
        Emoji("FLAG IN HOLE", "⛳", ListUtils.singletonList("golf"), 0.6f, emptyList(), emptyList(), null),
        Emoji("ICE SKATE", "⛸️", ListUtils.singletonList("ice_skate"), 0.7f, emptyList(), emptyList(), null),
        Emoji(
            "FISHING POLE AND FISH",
            "🎣",
            ListUtils.singletonList("fishing_pole_and_fish"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("DIVING MASK", "🤿", ListUtils.singletonList("diving_mask"), 12.0f, emptyList(), emptyList(), null),
        Emoji(
            "RUNNING SHIRT WITH SASH",
            "🎽",
            ListUtils.singletonList("running_shirt_with_sash"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("SKI AND SKI BOOT", "🎿", ListUtils.singletonList("ski"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SLED", "🛷", ListUtils.singletonList("sled"), 5.0f, emptyList(), emptyList(), null),
        Emoji("CURLING STONE", "🥌", ListUtils.singletonList("curling_stone"), 5.0f, emptyList(), emptyList(), null),
        Emoji("DIRECT HIT", "🎯", ListUtils.singletonList("dart"), 0.6f, emptyList(), emptyList(), null),
        Emoji("YO-YO", "🪀", ListUtils.singletonList("yo-yo"), 12.0f, emptyList(), emptyList(), null),
        Emoji("KITE", "🪁", ListUtils.singletonList("kite"), 12.0f, emptyList(), emptyList(), null),
        Emoji("PISTOL", "🔫", ListUtils.singletonList("gun"), 0.6f, emptyList(), emptyList(), null),
        Emoji("BILLIARDS", "🎱", ListUtils.singletonList("8ball"), 0.6f, emptyList(), emptyList(), null),
        Emoji(
            "CRYSTAL BALL",
            "🔮",
            ListUtils.singletonList("crystal_ball"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("MAGIC WAND", "🪄", ListUtils.singletonList("magic_wand"), 13.0f, emptyList(), emptyList(), null),
        Emoji(
            "VIDEO GAME",
            "🎮",
            ListUtils.singletonList("video_game"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("JOYSTICK", "🕹️", ListUtils.singletonList("joystick"), 0.7f, emptyList(), emptyList(), null),
        Emoji("SLOT MACHINE", "🎰", ListUtils.singletonList("slot_machine"), 0.6f, emptyList(), emptyList(), null),
        Emoji("GAME DIE", "🎲", ListUtils.singletonList("game_die"), 0.6f, emptyList(), emptyList(), null),
        Emoji(
            "JIGSAW PUZZLE PIECE",
            "🧩",
            ListUtils.singletonList("jigsaw"),
            11.0f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("TEDDY BEAR", "🧸", ListUtils.singletonList("teddy_bear"), 11.0f, emptyList(), emptyList(), null),
        Emoji("PINATA", "🪅", ListUtils.singletonList("pinata"), 13.0f, emptyList(), emptyList(), null),
        Emoji("MIRROR BALL", "🪩", ListUtils.singletonList("mirror_ball"), 14.0f, emptyList(), emptyList(), null),
        Emoji("NESTING DOLLS", "🪆", ListUtils.singletonList("nesting_dolls"), 13.0f, emptyList(), emptyList(), null),
        Emoji(
            "BLACK SPADE SUIT",
            "♠️",
            ListUtils.singletonList("spades"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "BLACK HEART SUIT",
            "♥️",
            ListUtils.singletonList("hearts"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "BLACK DIAMOND SUIT",
            "♦️",
            ListUtils.singletonList("diamonds"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("BLACK CLUB SUIT", "♣️", ListUtils.singletonList("clubs"), 0.6f, emptyList(), emptyList(), null),
        Emoji("CHESS PAWN", "♟️", ListUtils.singletonList("chess_pawn"), 11.0f, emptyList(), emptyList(), null),
        Emoji("PLAYING CARD BLACK JOKER", "🃏", ListUtils.singletonList("black_joker"), 0.6f, emptyList(), emptyList(), null),
        Emoji("MAHJONG TILE RED DRAGON", "🀄", ListUtils.singletonList("mahjong"), 0.6f, emptyList(), emptyList(), null),
        Emoji(
            "FLOWER PLAYING CARDS",
            "🎴",
            ListUtils.singletonList("flower_playing_cards"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "PERFORMING ARTS",
            "🎭",
            ListUtils.singletonList("performing_arts"),
            0.6f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji(
            "FRAMED PICTURE",
            "🖼️",
            ListUtils.singletonList("frame_with_picture"),
            0.7f,
            emptyList(),
            emptyList(),
            null
        ),
        Emoji("ARTIST PALETTE", "🎨", ListUtils.singletonList("art"), 0.6f, emptyList(), emptyList(), null),
        Emoji("SPOOL OF THREAD", "🧵", ListUtils.singletonList("thread"), 11.0f, emptyList(), emptyList(), null),
        Emoji("SEWING NEEDLE", "🪡", ListUtils.singletonList("sewing_needle"), 13.0f, emptyList(), emptyList(), null),
        Emoji("BALL OF YARN", "🧶", ListUtils.singletonList("yarn"), 11.0f, emptyList(), emptyList(), null),
        Emoji("KNOT", "🪢", ListUtils.singletonList("knot"), 13.0f, emptyList(), emptyList(), null)
    )
}
