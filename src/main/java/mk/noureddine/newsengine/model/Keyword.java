/*
 * Holds a watched word and whether articles matching it should notify. Article.findKeywords
 * compares the trimmed text against titles and ORs this flag into the article's.
 */
package mk.noureddine.newsengine.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Keyword {

    @Id
    private String id;
    private String keyword;
    private boolean notification;

    public Keyword() {
    }

    /**
     * Leaves the id null, so the DAO's hasKey reports false until an id is set.
     */
    public Keyword(String keyword, boolean notification) {
        this.keyword = keyword;
        this.notification = notification;
    }

    public Keyword(String id, String keyword, boolean notification) {
        this.id = id;
        this.keyword = keyword;
        this.notification = notification;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean getNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }
}
