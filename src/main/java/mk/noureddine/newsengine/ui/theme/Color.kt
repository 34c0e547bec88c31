/*
 * Declares fixed Compose colour constants from 32-bit ARGB literals; none of them changes with
 * night mode.
 */
package mk.noureddine.newsengine.ui.theme

import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF1565C0)
val PrimaryDark = Color(0xFF0D47A1)

val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val PurpleGrey40 = Color(0xFF625B71)
val Pink40 = Color(0xFF7D5260)
