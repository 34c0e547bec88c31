package mk.noureddine.newsengine.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** The key of the last article stored for a source, where its article query resumes. */
@Entity
public class LastArticle {

    @Id
    private String sourceId;
    private String articleId;

    public LastArticle() {
    }

    public LastArticle(String sourceId, String articleId) {
        this.sourceId = sourceId;
        this.articleId = articleId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
