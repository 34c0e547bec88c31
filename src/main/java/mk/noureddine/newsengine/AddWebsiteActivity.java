/*
 * Lists catalogue sources in the saved language that the local database does not hold yet.
 * onCreate first copies the stored source ids into storedIds and only then attaches
 * sourcesListener to a Firebase query on "sources" filtered by the "lang" child. The listener
 * filters each reported source against that set. A tap writes the source through
 * SourcesFragment.writeUserData, records its id and drops it from the list at once. onDestroy
 * removes the listener from the query.
 */
package mk.noureddine.newsengine;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.HashSet;
import java.util.Set;

import mk.noureddine.newsengine.adapter.SourceAdapter;
import mk.noureddine.newsengine.db.DBHelper;
import mk.noureddine.newsengine.fragment.SourcesFragment;
import mk.noureddine.newsengine.model.Source;

/**
 * Lists the catalogue sources of the chosen language that are not stored yet. A tap writes the
 * source to the user's node, from where MyService stores it.
 */
public class AddWebsiteActivity extends AppCompatActivity {

    /**
     * Ids of sources already stored or picked on this screen. The set is filled before the query
     * is attached, so the first onChildAdded calls already see every stored id.
     */
    private final Set<String> storedIds = new HashSet<>();
    private SourceAdapter adapter;
    private Query query;

    private final ChildEventListener sourcesListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
            Source source = dataSnapshot.getValue(Source.class);
            // A snapshot that maps to null, or an id already in the set, is skipped. Only
            // additions are handled, so a catalogue entry that later changes or disappears stays
            // listed as first shown.
            if (source != null && !storedIds.contains(source.getId())) adapter.add(source);
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_website);
        DBHelper dbHelper = new DBHelper(this, true);
        // The database is opened read-only and closed as soon as the ids are copied.
        for (Source source : dbHelper.getSession().getSourceDao().loadAll()) storedIds.add(source.getId());
        dbHelper.Quit();

        adapter = new SourceAdapter(this, false, (source, view) -> {
            SourcesFragment.writeUserData("sources", source.getId(), source);
            // Recording the id keeps the picked source from being listed again if the query
            // reports it once more.
            storedIds.add(source.getId());
            adapter.remove(source);
        });
        ListView listView = findViewById(R.id.list_view_websites);
        listView.setEmptyView(findViewById(R.id.empty_view));
        listView.setAdapter(adapter);

        String lang = PreferenceManager.getDefaultSharedPreferences(this).getString(
                getString(R.string.settings_language_key), getString(R.string.settings_language_default));
        // Only entries whose "lang" child equals the saved language match. The settings default is
        // used when no language is stored.
        query = FirebaseDatabase.getInstance().getReference("sources").orderByChild("lang").equalTo(lang);
        query.addChildEventListener(sourcesListener);
    }

    @Override
    protected void onDestroy() {
        // Detaching here stops callbacks into the adapter of an activity that is gone.
        query.removeEventListener(sourcesListener);
        super.onDestroy();
    }

}
