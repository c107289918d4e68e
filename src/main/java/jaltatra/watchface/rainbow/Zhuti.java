/*
 * Keeps two independent three-way choices, each a RadioGroup backed by its own private preferences
 * file: liangping saves an int under liangpingxs, xiping under xipingxs, using 0, 1 or 2. onCreate
 * wires each group's listener and opens both files before restoring the saved buttons, because
 * restoring fires the listeners, which write through those files. Every later check change is
 * committed at once, so leaving the screen saves nothing extra.
 */
package jaltatra.watchface.rainbow;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Zhuti extends Activity {

    private TextView back;
    private RadioGroup xiping;
    private RadioGroup liangping;
    private SharedPreferences xpxs;
    private SharedPreferences lpxs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuti);

        back = findViewById(R.id.mback);
        back.setOnClickListener(new back());

        liangping = findViewById(R.id.liangping);
        liangping.setOnCheckedChangeListener(new lpta());
        // Opened right after its listener is attached and ahead of the restore, so lpta never sees
        // a null lpxs.
        lpxs = getSharedPreferences("liangping", MODE_PRIVATE);

        xiping = findViewById(R.id.xiping);
        xiping.setOnCheckedChangeListener(new xpta());

        xpxs = getSharedPreferences("xiping", MODE_PRIVATE);


        // A missing key reads as 0, so first launch checks btn_xiping_0; a value outside 0 to 2
        // checks nothing. Each setChecked fires xpta, which commits the value it just read.
        int xipingMode = xpxs.getInt("xipingxs", 0);

        if (xipingMode == 0) {
            RadioButton xipingButton0 = xiping.findViewById(R.id.btn_xiping_0);
            xipingButton0.setChecked(true);
        }
        if (xipingMode == 1) {
            RadioButton xipingButton1 = xiping.findViewById(R.id.btn_xiping_1);
            xipingButton1.setChecked(true);
        }
        if (xipingMode == 2) {
            RadioButton xipingButton2 = xiping.findViewById(R.id.btn_xiping_2);
            xipingButton2.setChecked(true);
        }

        // Same rule as above: the default 0 selects btn_2018, and the restore re-commits the
        // stored value through lpta.
        int liangpingMode = lpxs.getInt("liangpingxs", 0);
        if (liangpingMode == 0) {
            RadioButton liangpingButton0 = liangping.findViewById(R.id.btn_2018);
            liangpingButton0.setChecked(true);
        }
        if (liangpingMode == 1) {
            RadioButton liangpingButton1 = liangping.findViewById(R.id.btn_2019);
            liangpingButton1.setChecked(true);
        }
        if (liangpingMode == 2) {
            RadioButton liangpingButton2 = liangping.findViewById(R.id.btn_2020);
            liangpingButton2.setChecked(true);
        }
    }

    private class lpta implements RadioGroup.OnCheckedChangeListener {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            SharedPreferences.Editor editor = lpxs.edit();
            // The cases map the buttons to 0, 1 and 2; a value saved here must match the ones the
            // restore in onCreate checks. A -1 from a cleared group writes nothing.
            switch (checkedId) {
                case R.id.btn_2018:
                    editor.putInt("liangpingxs", 0);
                    editor.commit();
                    break;
                case R.id.btn_2019:
                    editor.putInt("liangpingxs", 1);
                    editor.commit();
                    break;
                case R.id.btn_2020:
                    editor.putInt("liangpingxs", 2);
                    editor.commit();
                    break;
            }
        }
    }

    private class xpta implements RadioGroup.OnCheckedChangeListener {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            SharedPreferences.Editor editor = xpxs.edit();
            // Same mapping for xiping; keep this table in step with onCreate.
            switch (checkedId) {
                case R.id.btn_xiping_0:
                    editor.putInt("xipingxs", 0);
                    editor.commit();
                    break;
                case R.id.btn_xiping_1:
                    editor.putInt("xipingxs", 1);
                    editor.commit();
                    break;
                case R.id.btn_xiping_2:
                    editor.putInt("xipingxs", 2);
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
