package mk.noureddine.newsengine

import android.content.Context
import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser

fun getCountries(context: Context, language: String): Map<String, String> {
    val parser: XmlResourceParser = when (language) {
        "Français" -> context.resources.getXml(R.xml.countries_fr)
        "العربية" -> context.resources.getXml(R.xml.countries_ar)
        "Español" -> context.resources.getXml(R.xml.countries_es)
        else -> context.resources.getXml(R.xml.countries_en)
    }
    val countriesMap = mutableMapOf<String, String>()

    do {
        // Advancing before the check skips START_DOCUMENT; the loop ends once END_DOCUMENT is
        // read.
        parser.next()
        if (parser.eventType == XmlPullParser.START_TAG && parser.name.equals("country", ignoreCase = true)) {
            val id = parser.getAttributeValue(null, "alpha2")
            val name = parser.getAttributeValue(null, "name")
            // A repeated alpha2 code overwrites the earlier entry, so the last name listed wins.
            countriesMap[id] = name
        }
    } while (parser.eventType != XmlPullParser.END_DOCUMENT)

    return countriesMap
}
