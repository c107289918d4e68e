/*
 * Acts as a menu: onCreate inflates activity_setting and binds one click handler per view, three
 * of which build explicit intents to start Zhuti, Timezs or Guanyu while the fourth finishes this
 * screen. Setting keeps no state of its own; the launched screens stack on top of it and return
 * here when they finish.
 */
package jaltatra.watchface.rainbow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Setting extends Activity {

    private TextView back;
    private TextView zhuti;
    private TextView shijian;
    private TextView guanyu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        back = findViewById(R.id.mback);
        back.setOnClickListener(new back());

        // zhuti opens Zhuti, shijian (time) opens Timezs and guanyu opens Guanyu.
        zhuti = findViewById(R.id.btn_zt);
        zhuti.setOnClickListener(new btn_zhuti());

        shijian = findViewById(R.id.btn_sj);
        shijian.setOnClickListener(new btn_shijian());

        guanyu = findViewById(R.id.btn_gy);
        guanyu.setOnClickListener(new btn_guanyu());
    }

    private class btn_guanyu implements View.OnClickListener {
        public void onClick(View view) {
            // Each launch handler builds a fresh explicit intent with no extras, so a target gets
            // nothing from Setting and must read anything it needs itself.
            Intent intent = new Intent();
            intent.setClass(Setting.this, Guanyu.class);
            startActivity(intent);
        }
    }

    private class btn_shijian implements View.OnClickListener {
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(Setting.this, Timezs.class);
            startActivity(intent);
        }
    }

    private class btn_zhuti implements View.OnClickListener {
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(Setting.this, Zhuti.class);
            startActivity(intent);
        }
    }

    private class back implements View.OnClickListener {
        public void onClick(View view) {
            // Nothing is saved on the way out, since Timezs and Zhuti commit each choice the
            // moment it is made.
            finish();
        }
    }
}
