/*
 * Lists countries in a chosen language and returns the one the user taps. getCountries reads a
 * per-language XML resource into an insertion-ordered map from each "alpha2" attribute to its
 * "name". The activity builds this map once and renders one row per entry, with a flag from
 * assets, the name and the code. Tapping a row writes the country name into the activity's own
 * intent, sets RESULT_OK and finishes.
 */
package mk.noureddine.newsengine

import android.app.Activity
import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mk.noureddine.newsengine.ui.theme.NewsEngineTheme
import org.xmlpull.v1.XmlPullParser

class CountryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing language extra falls back to the default language string.
        val selectedLanguageKey = intent.getStringExtra(getString(R.string.settings_language_key))
                ?: getString(R.string.settings_language_default)
        // The map is parsed once here, outside setContent, so recomposition never re-reads the
        // XML.
        val countries = getCountries(this, selectedLanguageKey)
        setContent {
            NewsEngineTheme(darkTheme = true) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    LazyColumn {
                        // mutableMapOf keeps insertion order, so rows follow the XML order.
                        // elementAt walks the key set from its start for each row.
                        items(countries.keys.size) { index ->
                            val key = countries.keys.elementAt(index)
                            val value = countries.getValue(key)
                            ListItem(
                                modifier = Modifier.clickable {
                                    // The result carries the country name, not its code, under the
                                    // country settings key.
                                    intent.putExtra(getString(R.string.settings_country_key), value)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                },
                                headlineContent = { Text(value) },
                                leadingContent = {
                                    AsyncImage(
                                        ImageRequest.Builder(this@CountryActivity)
                                                .data("file:///android_asset/flags/$key.png")
                                                .error(R.drawable.ic_placeholder)
                                                .placeholder(R.drawable.ic_placeholder)
                                                .build(),
                                        value,
                                        contentScale = ContentScale.Inside,
                                        modifier = Modifier.size(50.dp)
                                    )
                                },
                                trailingContent = {
                                    Text(key)
                                }
                            )
                            // A divider follows every row, including the last.
                            Divider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * The language must match one of the three strings exactly. Any other value, the default included,
 * selects the English file.
 */
fun getCountries(context: Context, language: String): Map<String, String> {
    val parser: XmlResourceParser = when (language) {
        "Français" -> context.resources.getXml(R.xml.countries_fr)
        "العربية" -> context.resources.getXml(R.xml.countries_ar)
        "Español" -> context.resources.getXml(R.xml.countries_es)
        else -> context.resources.getXml(R.xml.countries_en)
    }
    // If two entries share an alpha2 value, the later name replaces the earlier one but keeps the
    // first position.
    val countriesMap = mutableMapOf<String, String>()

    // next is called before the first check, so the initial START_DOCUMENT event is never
    // examined. The loop stops as soon as END_DOCUMENT is reached.
    do {
        parser.next()
        // Matching on "country" ignores case, and all other tags and events are skipped.
        if (parser.eventType == XmlPullParser.START_TAG && parser.name.equals("country", ignoreCase = true)) {
            // Attributes are looked up with no namespace.
            val id = parser.getAttributeValue(null, "alpha2")
            val name = parser.getAttributeValue(null, "name")
            countriesMap[id] = name
        }
    } while (parser.eventType != XmlPullParser.END_DOCUMENT)

    return countriesMap
}
