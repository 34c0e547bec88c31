/*
 * Wraps composable content in a Material 3 theme whose colors come from one of two fixed schemes,
 * picked by a dark-mode flag that defaults to the system setting.
 */
package mk.noureddine.newsengine.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Only primary, secondary and tertiary are set, so every other role keeps the darkColorScheme
 * default.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Primary,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = PrimaryDark,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

@Composable
fun NewsEngineTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // True selects the dark scheme and false the light one.
    val colorScheme = when {
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    // Typography is the same in both modes, so only colors change with darkTheme.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
