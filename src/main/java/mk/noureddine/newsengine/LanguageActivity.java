/*
 * Builds a plain RecyclerView of the names in R.array.languages. A tap launches CountryActivity
 * with the tapped language under the settings language key. Only a RESULT_OK reply is handled: the
 * language extra from that reply, not the tapped value, is saved to default preferences, and the
 * whole reply Intent is passed on as this activity's result. Any other result leaves the list open
 * for another choice.
 */
package mk.noureddine.newsengine;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import mk.noureddine.newsengine.adapter.LangAdapter;

/**
 * First-launch language list. A tap asks CountryActivity for a country; once one comes back the
 * language is stored and both are returned to MainActivity. Back leaves with RESULT_CANCELED.
 */
public class LanguageActivity extends AppCompatActivity {

    /**
     * The launcher is registered in a field initializer, so it exists before the activity is
     * created, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> countryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    String key = getString(R.string.settings_language_key);
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putString(key, data.getStringExtra(key)).apply();
                    setResult(RESULT_OK, data);
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_language);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LangAdapter(Arrays.asList(getResources().getStringArray(R.array.languages)),
                language -> countryLauncher.launch(new Intent(this, CountryActivity.class)
                        .putExtra(getString(R.string.settings_language_key), language))));
        setContentView(recyclerView);
    }

}
