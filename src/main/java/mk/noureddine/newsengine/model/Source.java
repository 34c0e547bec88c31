/*
 * Holds one news source as stored locally: its display data, language, color, priority,
 * notification flag and a click count. click adds one to the count in memory only, so saving it is
 * up to the caller. Priority is stored through the nested converter as the enum constant's name.
 * Renaming a constant therefore makes valueOf throw for rows saved under the old name.
 */
package mk.noureddine.newsengine.model;

import mk.noureddine.newsengine.utils.Priority;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class Source {

    @Id
    private String id;
    private String name;
    private String url;
    private String icon;
    private String lang;
    /**
     * A packed color int, passed directly to setBackgroundColor in the sources dialog.
     */
    private int color;
    /**
     * The column is TEXT holding the enum name; null stays null in both directions.
     */
    @Convert(converter = PriorityConverter.class, columnType = String.class)
    private Priority priority;
    private boolean pushNotification;
    private int clicks;

    public Source() {
    }

    public Source(String id, String name, String url, String icon, String lang, int color,
                  Priority priority, boolean pushNotification, int clicks) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.icon = icon;
        this.lang = lang;
        this.color = color;
        this.priority = priority;
        this.pushNotification = pushNotification;
        this.clicks = clicks;
    }

    /**
     * No upper bound is checked; one past Integer.MAX_VALUE wraps to a negative count.
     */
    public void click() {
        clicks++;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public boolean getPushNotification() {
        return pushNotification;
    }

    public void setPushNotification(boolean pushNotification) {
        this.pushNotification = pushNotification;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    /** Stores a Priority as its name. */
    public static class PriorityConverter implements PropertyConverter<Priority, String> {

        @Override
        public Priority convertToEntityProperty(String databaseValue) {
            // Null passes through. Any other value must exactly match a constant name, or valueOf
            // throws IllegalArgumentException.
            return databaseValue == null ? null : Priority.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(Priority entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }
}
