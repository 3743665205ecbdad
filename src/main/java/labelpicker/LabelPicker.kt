// The label editor's color and icon pickers, as EditLabelDetailsScreen calls them (written from
// that caller): the colors as two rows of (index, color), the icons by their ids (app.palette's
// IconNames) in rows of six; a tap picks the index or the id.
@file:Suppress("DEPRECATION")

package labelpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Label
import androidx.compose.material.icons.outlined.AcUnit
import androidx.compose.material.icons.outlined.Air
import androidx.compose.material.icons.outlined.Assignment
import androidx.compose.material.icons.outlined.BeachAccess
import androidx.compose.material.icons.outlined.Bed
import androidx.compose.material.icons.outlined.BlurOn
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.BusinessCenter
import androidx.compose.material.icons.outlined.Cake
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Casino
import androidx.compose.material.icons.outlined.Celebration
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.DirectionsBike
import androidx.compose.material.icons.outlined.DirectionsBoat
import androidx.compose.material.icons.outlined.DirectionsCar
import androidx.compose.material.icons.outlined.DirectionsWalk
import androidx.compose.material.icons.outlined.EscalatorWarning
import androidx.compose.material.icons.outlined.FamilyRestroom
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.FitnessCenter
import androidx.compose.material.icons.outlined.Hardware
import androidx.compose.material.icons.outlined.HeadsetMic
import androidx.compose.material.icons.outlined.Hiking
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.HourglassBottom
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Kitchen
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.LocalCafe
import androidx.compose.material.icons.outlined.LocationCity
import androidx.compose.material.icons.outlined.Looks
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.Moped
import androidx.compose.material.icons.outlined.Motorcycle
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material.icons.outlined.Nature
import androidx.compose.material.icons.outlined.Newspaper
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Pentagon
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.Podcasts
import androidx.compose.material.icons.outlined.Pool
import androidx.compose.material.icons.outlined.Restaurant
import androidx.compose.material.icons.outlined.Reviews
import androidx.compose.material.icons.outlined.Rowing
import androidx.compose.material.icons.outlined.Sailing
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.SelfImprovement
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material.icons.outlined.Signpost
import androidx.compose.material.icons.outlined.Skateboarding
import androidx.compose.material.icons.outlined.Speaker
import androidx.compose.material.icons.outlined.Speed
import androidx.compose.material.icons.outlined.SportsBasketball
import androidx.compose.material.icons.outlined.SportsCricket
import androidx.compose.material.icons.outlined.SportsFootball
import androidx.compose.material.icons.outlined.SportsGymnastics
import androidx.compose.material.icons.outlined.SportsScore
import androidx.compose.material.icons.outlined.SportsSoccer
import androidx.compose.material.icons.outlined.SportsTennis
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material.icons.outlined.Stroller
import androidx.compose.material.icons.outlined.Surfing
import androidx.compose.material.icons.outlined.TheaterComedy
import androidx.compose.material.icons.outlined.Train
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.material.icons.outlined.Videocam
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material.icons.outlined.Watch
import androidx.compose.material.icons.outlined.WaterDrop
import androidx.compose.material.icons.outlined.Waves
import androidx.compose.material.icons.outlined.Weekend
import androidx.compose.material.icons.outlined.WineBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.palette.IconNames

/** The label colors a label's colorIndex picks from. */
val LabelColors: List<Color> = listOf(
    Color(0xFFE53935), Color(0xFFFB8C00), Color(0xFFFDD835), Color(0xFF43A047), Color(0xFF00897B),
    Color(0xFF039BE5), Color(0xFF3949AB), Color(0xFF8E24AA), Color(0xFFD81B60), Color(0xFF6D4C41),
)

/** The colors with their indices, in two rows. */
val labelColorRows: List<List<IndexedValue<Color>>> = LabelColors.withIndex().toList().chunked(LabelColors.size / 2)

/** The label icons' ids in rows of six. */
val labelIconRows: List<List<String>> = IconNames.iconNames.keys.toList().chunked(6)

/** One row of colors: each a circle, ringed while it is [selectedIndex]; a tap hands on its index. */
@Composable
fun LabelColorRow(
    colors: List<IndexedValue<Color>>,
    modifier: Modifier,
    selectedIndex: Int?,
    onSelect: (Int) -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        for ((index, color) in colors) {
            val ring = if (index == selectedIndex) MaterialTheme.colorScheme.onSurface else Color.Transparent
            Box(
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(3.dp, ring, CircleShape)
                    .background(color, CircleShape)
                    .clickable { onSelect(index) },
            )
        }
    }
}

/** One row of icons: each drawn by its id, highlighted while it is [selectedIcon]; a tap hands on its id. */
@Composable
fun LabelIconRow(
    icons: List<String>,
    modifier: Modifier,
    selectedIcon: String,
    onSelect: (String) -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        for (id in icons) {
            val selected = id == selectedIcon
            Box(
                Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent, CircleShape)
                    .clickable { onSelect(id) },
                contentAlignment = Alignment.Center,
            ) {
                Icon(labelIcon(id), contentDescription = IconNames.iconNames[id], tint = MaterialTheme.colorScheme.onSurface)
            }
        }
    }
}

/**
 * The icon of a label icon id: its IconNames name's Material icon; the names the Material icons
 * lack (clear_day, travel, stadia_controller, deceased, book_2, stylus_pencil, eyeglasses, rainy, stethoscope, joystick, moon_stars, heat, road, water_bottle, keep, background_replace, function, asterisk, footprint, nest_eco_leaf, skillet_cooktop, signature) and unknown ids get the label icon.
 */
fun labelIcon(id: String): ImageVector =
    when (IconNames.iconNames[id]) {
        "home" -> Icons.Outlined.Home
        "sports_basketball" -> Icons.Outlined.SportsBasketball
        "sports_soccer" -> Icons.Outlined.SportsSoccer
        "sports_cricket" -> Icons.Outlined.SportsCricket
        "movie" -> Icons.Outlined.Movie
        "local_cafe" -> Icons.Outlined.LocalCafe
        "business_center" -> Icons.Outlined.BusinessCenter
        "waves" -> Icons.Outlined.Waves
        "ac_unit" -> Icons.Outlined.AcUnit
        "music_note" -> Icons.Outlined.MusicNote
        "translate" -> Icons.Outlined.Translate
        "bed" -> Icons.Outlined.Bed
        "family_restroom" -> Icons.Outlined.FamilyRestroom
        "directions_car" -> Icons.Outlined.DirectionsCar
        "train" -> Icons.Outlined.Train
        "sailing" -> Icons.Outlined.Sailing
        "directions_boat" -> Icons.Outlined.DirectionsBoat
        "sports_score" -> Icons.Outlined.SportsScore
        "stroller" -> Icons.Outlined.Stroller
        "escalator_warning" -> Icons.Outlined.EscalatorWarning
        "skateboarding" -> Icons.Outlined.Skateboarding
        "hiking" -> Icons.Outlined.Hiking
        "directions_bike" -> Icons.Outlined.DirectionsBike
        "sports_gymnastics" -> Icons.Outlined.SportsGymnastics
        "surfing" -> Icons.Outlined.Surfing
        "favorite" -> Icons.Outlined.Favorite
        "theater_comedy" -> Icons.Outlined.TheaterComedy
        "looks" -> Icons.Outlined.Looks
        "language" -> Icons.Outlined.Language
        "visibility" -> Icons.Outlined.Visibility
        "speaker" -> Icons.Outlined.Speaker
        "bolt" -> Icons.Outlined.Bolt
        "sports_football" -> Icons.Outlined.SportsFootball
        "sports_tennis" -> Icons.Outlined.SportsTennis
        "pool" -> Icons.Outlined.Pool
        "casino" -> Icons.Outlined.Casino
        "directions_walk" -> Icons.Outlined.DirectionsWalk
        "signpost" -> Icons.Outlined.Signpost
        "restaurant" -> Icons.Outlined.Restaurant
        "cake" -> Icons.Outlined.Cake
        "celebration" -> Icons.Outlined.Celebration
        "pets" -> Icons.Outlined.Pets
        "photo_camera" -> Icons.Outlined.PhotoCamera
        "code" -> Icons.Outlined.Code
        "school" -> Icons.Outlined.School
        "newspaper" -> Icons.Outlined.Newspaper
        "air" -> Icons.Outlined.Air
        "reviews" -> Icons.Outlined.Reviews
        "motorcycle" -> Icons.Outlined.Motorcycle
        "moped" -> Icons.Outlined.Moped
        "location_city" -> Icons.Outlined.LocationCity
        "storefront" -> Icons.Outlined.Storefront
        "kitchen" -> Icons.Outlined.Kitchen
        "fingerprint" -> Icons.Outlined.Fingerprint
        "water_drop" -> Icons.Outlined.WaterDrop
        "map" -> Icons.Outlined.Map
        "weekend" -> Icons.Outlined.Weekend
        "videocam" -> Icons.Outlined.Videocam
        "beach_access" -> Icons.Outlined.BeachAccess
        "wine_bar" -> Icons.Outlined.WineBar
        "key" -> Icons.Outlined.Key
        "assignment" -> Icons.Outlined.Assignment
        "speed" -> Icons.Outlined.Speed
        "headset_mic" -> Icons.Outlined.HeadsetMic
        "pentagon" -> Icons.Outlined.Pentagon
        "star" -> Icons.Outlined.Star
        "calendar_month" -> Icons.Outlined.CalendarMonth
        "notifications" -> Icons.Outlined.Notifications
        "warning" -> Icons.Outlined.Warning
        "shopping_cart" -> Icons.Outlined.ShoppingCart
        "nature" -> Icons.Outlined.Nature
        "fitness_center" -> Icons.Outlined.FitnessCenter
        "rowing" -> Icons.Outlined.Rowing
        "blur_on" -> Icons.Outlined.BlurOn
        "hourglass_bottom" -> Icons.Outlined.HourglassBottom
        "watch" -> Icons.Outlined.Watch
        "self_improvement" -> Icons.Outlined.SelfImprovement
        "hardware" -> Icons.Outlined.Hardware
        "podcasts" -> Icons.Outlined.Podcasts
        else -> Icons.AutoMirrored.Outlined.Label
    }
