package mk.noureddine.newsengine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stops MyService, whose stop branch also closes MainActivity's task.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, MyService.class).setAction("ACTION_STOP_SERVICE"));
        finish();
    }

}
