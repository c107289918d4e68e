/*
 * Keeps a choice between two radio buttons in the private shijianzhishi preferences under the int
 * key times. onCreate attaches the listener, opens the preferences, then checks the stored button;
 * each later change is committed at once.
 */
package jaltatra.watchface.rainbow;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Timezs extends Activity {

    private TextView back;
    private RadioGroup time;
    private SharedPreferences sjzs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timezs);

        back = findViewById(R.id.mback);
        back.setOnClickListener(new back());

        time = findViewById(R.id.shijianzs);
        time.setOnCheckedChangeListener(new timezs());

        // Must come before the restore below, since checking a button fires timezs, which reads
        // sjzs.
        sjzs = getSharedPreferences("shijianzhishi", MODE_PRIVATE);

        // 0 = 12-hour, 1 = 24-hour
        int s = sjzs.getInt("times", 0);
        // With nothing stored, getInt gives 0, so 12-hour starts checked; any other value leaves
        // neither button checked. The restore also fires timezs, which commits the same value
        // back.
        if (s == 0) {
            RadioButton shijina = time.findViewById(R.id.time_12);
            shijina.setChecked(true);
        }
        if (s == 1) {
            RadioButton shijinb = time.findViewById(R.id.time_24);
            shijinb.setChecked(true);
        }
    }

    private class timezs implements RadioGroup.OnCheckedChangeListener {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            SharedPreferences.Editor editor = sjzs.edit();
            // A cleared group reports -1 and unknown ids match no case, so nothing is written.
            switch (checkedId) {
                case R.id.time_12:
                    editor.putInt("times", 0);
                    editor.commit();
                    break;
                case R.id.time_24:
                    editor.putInt("times", 1);
                    editor.commit();
                    break;
            }
        }
    }


    private class back implements View.OnClickListener {
        public void onClick(View view) {
            finish();
        }
    }
}
