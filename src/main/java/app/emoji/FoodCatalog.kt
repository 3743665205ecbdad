/*
 * Holds a fixed, ordered catalog of food emoji as one read-only list that callers reach through a
 * single shared object. Every entry is built the same way: an uppercase name, the emoji glyph, one
 * or more lowercase shortcodes, a Float, and the shared empty list passed twice as the last two
 * arguments. Nothing here filters, sorts or indexes the entries; any lookup or search is left to
 * callers of the list. The only ordering rule inside is that the shared empty list must be
 * initialized before the catalog list that reads it.
 */
package app.emoji

import app.emoji.model.Emoji

/**
 * As a Kotlin object, this has exactly one instance, created on first access to any member. The
 * whole entry list is therefore built once and reused on every later read, with property
 * initializers running top to bottom during that creation.
 */
public object FoodCatalog {
  /**
   * This shared empty list is passed as both trailing arguments of every entry, so no entry builds
   * its own. It must stay declared above foods, because property initializers run in source order
   * and foods reads it while building each entry.
   */
  private val none: List<String> = emptyList()

  /**
   * Entries keep the order written here, and listOf yields a read-only List, so nothing can be
   * added or removed through this reference. Most entries carry one shortcode, but COOKING carries
   * two, fried_egg and cooking, so matching only the first element would miss cooking. Some
   * shortcodes differ from the name, for example AUBERGINE uses eggplant and EAR OF MAIZE uses
   * corn. The LIME and BROWN MUSHROOM glyphs are zero-width-joiner sequences and HOT PEPPER
   * carries a variation selector, so those strings span several chars. Names and shortcodes are
   * all distinct as written, but nothing checks for duplicates.
   */
  public val foods: List<Emoji> =
    listOf(
      Emoji("GRAPES", "🍇", listOf("grapes"), 0.6F, none, none),
      Emoji("MELON", "🍈", listOf("melon"), 0.6F, none, none),
      Emoji("WATERMELON", "🍉", listOf("watermelon"), 0.6F, none, none),
      Emoji("TANGERINE", "🍊", listOf("tangerine"), 0.6F, none, none),
      Emoji("LEMON", "🍋", listOf("lemon"), 1.0F, none, none),
      Emoji("LIME", "🍋‍🟩", listOf("lime"), 15.1F, none, none),
      Emoji("BANANA", "🍌", listOf("banana"), 0.6F, none, none),
      Emoji("PINEAPPLE", "🍍", listOf("pineapple"), 0.6F, none, none),
      Emoji("MANGO", "🥭", listOf("mango"), 11.0F, none, none),
      Emoji("RED APPLE", "🍎", listOf("apple"), 0.6F, none, none),
      Emoji("GREEN APPLE", "🍏", listOf("green_apple"), 0.6F, none, none),
      Emoji("PEAR", "🍐", listOf("pear"), 1.0F, none, none),
      Emoji("PEACH", "🍑", listOf("peach"), 0.6F, none, none),
      Emoji("CHERRIES", "🍒", listOf("cherries"), 0.6F, none, none),
      Emoji("STRAWBERRY", "🍓", listOf("strawberry"), 0.6F, none, none),
      Emoji("BLUEBERRIES", "🫐", listOf("blueberries"), 13.0F, none, none),
      Emoji("KIWIFRUIT", "🥝", listOf("kiwifruit"), 3.0F, none, none),
      Emoji("TOMATO", "🍅", listOf("tomato"), 0.6F, none, none),
      Emoji("OLIVE", "🫒", listOf("olive"), 13.0F, none, none),
      Emoji("COCONUT", "🥥", listOf("coconut"), 5.0F, none, none),
      Emoji("AVOCADO", "🥑", listOf("avocado"), 3.0F, none, none),
      Emoji("AUBERGINE", "🍆", listOf("eggplant"), 0.6F, none, none),
      Emoji("POTATO", "🥔", listOf("potato"), 3.0F, none, none),
      Emoji("CARROT", "🥕", listOf("carrot"), 3.0F, none, none),
      Emoji("EAR OF MAIZE", "🌽", listOf("corn"), 0.6F, none, none),
      Emoji("HOT PEPPER", "🌶️", listOf("hot_pepper"), 0.7F, none, none),
      Emoji("BELL PEPPER", "🫑", listOf("bell_pepper"), 13.0F, none, none),
      Emoji("CUCUMBER", "🥒", listOf("cucumber"), 3.0F, none, none),
      Emoji("LEAFY GREEN", "🥬", listOf("leafy_green"), 11.0F, none, none),
      Emoji("BROCCOLI", "🥦", listOf("broccoli"), 5.0F, none, none),
      Emoji("GARLIC", "🧄", listOf("garlic"), 12.0F, none, none),
      Emoji("ONION", "🧅", listOf("onion"), 12.0F, none, none),
      Emoji("PEANUTS", "🥜", listOf("peanuts"), 3.0F, none, none),
      Emoji("BEANS", "🫘", listOf("beans"), 14.0F, none, none),
      Emoji("CHESTNUT", "🌰", listOf("chestnut"), 0.6F, none, none),
      Emoji("GINGER ROOT", "🫚", listOf("ginger_root"), 15.0F, none, none),
      Emoji("PEA POD", "🫛", listOf("pea_pod"), 15.0F, none, none),
      Emoji("BROWN MUSHROOM", "🍄‍🟫", listOf("brown_mushroom"), 15.1F, none, none),
      Emoji("BREAD", "🍞", listOf("bread"), 0.6F, none, none),
      Emoji("CROISSANT", "🥐", listOf("croissant"), 3.0F, none, none),
      Emoji("BAGUETTE BREAD", "🥖", listOf("baguette_bread"), 3.0F, none, none),
      Emoji("FLATBREAD", "🫓", listOf("flatbread"), 13.0F, none, none),
      Emoji("PRETZEL", "🥨", listOf("pretzel"), 5.0F, none, none),
      Emoji("BAGEL", "🥯", listOf("bagel"), 11.0F, none, none),
      Emoji("PANCAKES", "🥞", listOf("pancakes"), 3.0F, none, none),
      Emoji("WAFFLE", "🧇", listOf("waffle"), 12.0F, none, none),
      Emoji("CHEESE WEDGE", "🧀", listOf("cheese_wedge"), 1.0F, none, none),
      Emoji("MEAT ON BONE", "🍖", listOf("meat_on_bone"), 0.6F, none, none),
      Emoji("POULTRY LEG", "🍗", listOf("poultry_leg"), 0.6F, none, none),
      Emoji("CUT OF MEAT", "🥩", listOf("cut_of_meat"), 5.0F, none, none),
      Emoji("BACON", "🥓", listOf("bacon"), 3.0F, none, none),
      Emoji("HAMBURGER", "🍔", listOf("hamburger"), 0.6F, none, none),
      Emoji("FRENCH FRIES", "🍟", listOf("fries"), 0.6F, none, none),
      Emoji("SLICE OF PIZZA", "🍕", listOf("pizza"), 0.6F, none, none),
      Emoji("HOT DOG", "🌭", listOf("hotdog"), 1.0F, none, none),
      Emoji("SANDWICH", "🥪", listOf("sandwich"), 5.0F, none, none),
      Emoji("TACO", "🌮", listOf("taco"), 1.0F, none, none),
      Emoji("BURRITO", "🌯", listOf("burrito"), 1.0F, none, none),
      Emoji("TAMALE", "🫔", listOf("tamale"), 13.0F, none, none),
      Emoji("STUFFED FLATBREAD", "🥙", listOf("stuffed_flatbread"), 3.0F, none, none),
      Emoji("FALAFEL", "🧆", listOf("falafel"), 12.0F, none, none),
      Emoji("EGG", "🥚", listOf("egg"), 3.0F, none, none),
      Emoji("COOKING", "🍳", listOf("fried_egg", "cooking"), 0.6F, none, none),
      Emoji("SHALLOW PAN OF FOOD", "🥘", listOf("shallow_pan_of_food"), 3.0F, none, none),
      Emoji("POT OF FOOD", "🍲", listOf("stew"), 0.6F, none, none),
      Emoji("FONDUE", "🫕", listOf("fondue"), 13.0F, none, none),
      Emoji("BOWL WITH SPOON", "🥣", listOf("bowl_with_spoon"), 5.0F, none, none),
      Emoji("GREEN SALAD", "🥗", listOf("green_salad"), 3.0F, none, none),
      Emoji("POPCORN", "🍿", listOf("popcorn"), 1.0F, none, none),
      Emoji("BUTTER", "🧈", listOf("butter"), 12.0F, none, none),
      Emoji("SALT SHAKER", "🧂", listOf("salt"), 11.0F, none, none),
      Emoji("CANNED FOOD", "🥫", listOf("canned_food"), 5.0F, none, none),
      Emoji("BENTO BOX", "🍱", listOf("bento"), 0.6F, none, none),
      Emoji("RICE CRACKER", "🍘", listOf("rice_cracker"), 0.6F, none, none),
      Emoji("RICE BALL", "🍙", listOf("rice_ball"), 0.6F, none, none),
      Emoji("COOKED RICE", "🍚", listOf("rice"), 0.6F, none, none),
      Emoji("CURRY AND RICE", "🍛", listOf("curry"), 0.6F, none, none),
      Emoji("STEAMING BOWL", "🍜", listOf("ramen"), 0.6F, none, none),
      Emoji("SPAGHETTI", "🍝", listOf("spaghetti"), 0.6F, none, none),
      Emoji("ROASTED SWEET POTATO", "🍠", listOf("sweet_potato"), 0.6F, none, none),
      Emoji("ODEN", "🍢", listOf("oden"), 0.6F, none, none),
      Emoji("SUSHI", "🍣", listOf("sushi"), 0.6F, none, none),
      Emoji("FRIED SHRIMP", "🍤", listOf("fried_shrimp"), 0.6F, none, none),
      Emoji("FISH CAKE WITH SWIRL DESIGN", "🍥", listOf("fish_cake"), 0.6F, none, none),
      Emoji("MOON CAKE", "🥮", listOf("moon_cake"), 11.0F, none, none),
      Emoji("DANGO", "🍡", listOf("dango"), 0.6F, none, none),
      Emoji("DUMPLING", "🥟", listOf("dumpling"), 5.0F, none, none),
      Emoji("FORTUNE COOKIE", "🥠", listOf("fortune_cookie"), 5.0F, none, none),
      Emoji("TAKEOUT BOX", "🥡", listOf("takeout_box"), 5.0F, none, none),
      Emoji("CRAB", "🦀", listOf("crab"), 1.0F, none, none),
      Emoji("LOBSTER", "🦞", listOf("lobster"), 11.0F, none, none),
      Emoji("SHRIMP", "🦐", listOf("shrimp"), 3.0F, none, none),
      Emoji("SQUID", "🦑", listOf("squid"), 3.0F, none, none),
      Emoji("OYSTER", "🦪", listOf("oyster"), 12.0F, none, none),
      Emoji("SOFT ICE CREAM", "🍦", listOf("icecream"), 0.6F, none, none),
      Emoji("SHAVED ICE", "🍧", listOf("shaved_ice"), 0.6F, none, none),
      Emoji("ICE CREAM", "🍨", listOf("ice_cream"), 0.6F, none, none),
      Emoji("DOUGHNUT", "🍩", listOf("doughnut"), 0.6F, none, none),
      Emoji("COOKIE", "🍪", listOf("cookie"), 0.6F, none, none),
      Emoji("BIRTHDAY CAKE", "🎂", listOf("birthday"), 0.6F, none, none),
    )
}
