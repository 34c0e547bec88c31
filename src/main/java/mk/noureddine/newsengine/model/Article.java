/*
 * Holds one stored article row plus the keywords matched in its title, which are kept outside the
 * database. findKeywords must run before setPushNotification, because setPushNotification ORs the
 * matched keywords' flags into the notification value it recomputes. With no keywords matched, it
 * only copies the source's flag. The keyword list is @Transient, so it is never saved, and an
 * entity read back from the table starts with an empty list.
 */
package mk.noureddine.newsengine.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Entity
public class Article {

    /**
     * String primary key set by the caller; the DAO never derives it from a row id.
     */
    @Id
    private String id;
    private String source;
    private String title;
    private String link;
    private String author;
    private String section;
    private String date;
    private String image;
    /**
     * Stored in a NOT NULL integer column, so an unset value is stored as 0.
     */
    private long dateReceived;
    /**
     * Either recomputed by setPushNotification or copied straight from the table on read.
     */
    private boolean notification;
    private boolean archive;
    @Transient
    private List<Keyword> keywords = new ArrayList<>();

    public Article() {
    }

    /**
     * Used by ArticleDao.readEntity, with arguments in table column order; the keyword list stays
     * empty.
     */
    public Article(String id, String source, String title, String link, String author, String section,
                   String date, String image, long dateReceived, boolean notification, boolean archive) {
        this.id = id;
        this.source = source;
        this.title = title;
        this.link = link;
        this.author = author;
        this.section = section;
        this.date = date;
        this.image = image;
        this.dateReceived = dateReceived;
        this.notification = notification;
        this.archive = archive;
    }

    /** Keeps the keywords whose text the title contains, ignoring case. */
    public void findKeywords(List<Keyword> keywordList) {
        // Replaces rather than appends, so a second call drops earlier matches. A null title
        // leaves the list empty.
        keywords = new ArrayList<>();
        if (title == null) return;
        // Lowercasing with Locale.ROOT keeps the match independent of the device language.
        String lowerTitle = title.toLowerCase(Locale.ROOT);
        for (Keyword keyword : keywordList) {
            // A null keyword counts as empty. Blank keywords are skipped because an empty string
            // is contained in every title. For example, " News " trims to "news", which is found
            // in "rust news" from the title "Rust News".
            String text = keyword.getKeyword() == null ? "" : keyword.getKeyword().trim();
            if (!text.isEmpty() && lowerTitle.contains(text.toLowerCase(Locale.ROOT))) keywords.add(keyword);
        }
    }

    /** Notifies when the source pushes notifications or a found keyword has its notification on. */
    public boolean setPushNotification(Source source) {
        // Starts from the source's flag and ORs in each matched keyword. For example, a source
        // flag off with keyword flags [off, on] gives true. The result is both stored and
        // returned.
        notification = source.getPushNotification();
        for (Keyword keyword : keywords) notification |= keyword.getNotification();
        return notification;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getDateReceived() {
        return dateReceived;
    }

    public void setDateReceived(long dateReceived) {
        this.dateReceived = dateReceived;
    }

    public boolean getNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public boolean getArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }
}
