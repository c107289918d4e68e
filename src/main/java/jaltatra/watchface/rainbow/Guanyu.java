/*
 * Shows the activity_guanyu layout with two tap handlers: the mback view finishes this screen and
 * returns to whatever launched it, and the button view starts About_feifei on top of it.
 */
package jaltatra.watchface.rainbow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Guanyu extends Activity {

    private TextView back;
    private Button feifei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);

        back = findViewById(R.id.mback);
        back.setOnClickListener(new back());

        feifei = findViewById(R.id.button);
        feifei.setOnClickListener(new feifei());
    }

    private class feifei implements View.OnClickListener {
        public void onClick(View view) {
            // An explicit intent naming the class; Guanyu stays on the back stack, so finishing
            // About_feifei lands back here.
            Intent intent = new Intent();
            intent.setClass(Guanyu.this, About_feifei.class);
            startActivity(intent);
        }
    }

    private class back implements View.OnClickListener {
        public void onClick(View view) {
            finish();
        }
    }
}
