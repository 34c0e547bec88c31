/*
 * Checks Article's keyword matching and push decision without Android. notifies() sets a title,
 * runs findKeywords over the given keywords, then calls setPushNotification with a source carrying
 * the given flag, and asserts that the decision it returns equals getNotification.
 */
package mk.noureddine.newsengine.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/** The rules MyService applies to each article: keyword matching and the push decision. */
public class ArticleTest {

    private static boolean notifies(String title, boolean sourcePush, Keyword... keywords) {
        Article a = new Article();
        a.setTitle(title);
        a.findKeywords(List.of(keywords));
        Source s = new Source();
        s.setPushNotification(sourcePush);
        boolean n = a.setPushNotification(s);
        assertTrue(n == a.getNotification());
        return n;
    }

    @Test
    public void matchesKeywordsIgnoringCase() {
        // Matching ignores case both ways, and a matched keyword pushes only if its own
        // notification flag is set.
        assertTrue(notifies("Rain in PARIS", false, new Keyword("paris", true)));
        assertTrue(notifies("rain in paris", false, new Keyword("Lyon", true), new Keyword("Paris", true)));
        assertFalse(notifies("Rain in Paris", false, new Keyword("Paris", false)));
        assertFalse(notifies("Rain in Lyon", false, new Keyword("Paris", true)));
    }

    @Test
    public void notifiesWhenSourceOrKeywordSaysSo() {
        // The source flag alone suffices, and one matching keyword with push on is enough even
        // beside one with push off.
        assertTrue(notifies("Rain", true));
        assertTrue(notifies("Rain", true, new Keyword("rain", false)));
        assertTrue(notifies("Rain", false, new Keyword("Rain", true), new Keyword("rain", false)));
        assertFalse(notifies("Rain", false));
    }
}
