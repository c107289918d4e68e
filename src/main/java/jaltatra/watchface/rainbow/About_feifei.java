/*
 * Shows the activity_about_feifei layout and, when the mback view is tapped, finishes so the
 * activity that started it (Guanyu in the code shown) comes back.
 */
package jaltatra.watchface.rainbow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class About_feifei extends Activity {

    private TextView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_feifei);

        back = findViewById(R.id.mback);
        back.setOnClickListener(new back());
    }

    private class back implements View.OnClickListener {
        public void onClick(View view) {
            finish();
        }
    }
}
