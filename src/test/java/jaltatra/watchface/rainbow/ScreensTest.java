/*
 * Robolectric tests of the settings screens. Each test opens an activity fully set up and clicks
 * views by id. It then checks which activity was started, whether the screen is finishing, and
 * which int landed in which SharedPreferences file and key. Within one test the preferences
 * persist, so opening a screen a second time shows whether it checks the stored choice. Seeded
 * numbers that no button matches show that nothing gets checked and nothing is rewritten.
 */
package jaltatra.watchface.rainbow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start and resume and makes the activity visible, so its views exist
        // and any stored choice is applied before the test reads or clicks.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Clicks the view and returns the class name of the activity that this started. */
    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity takes the oldest start not yet read, so each click in turn reads
        // its own intent; if the click started nothing it returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertBackFinishes(Activity activity) {
        activity.findViewById(R.id.mback).performClick();
        assertTrue(activity.isFinishing());
    }

    private static int stored(String file, String key) {
        // Gives -9 when the key is absent, a value that no screen or test here writes, so a
        // missing write can't pass for a real one.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -9);
    }

    private static void store(String file, String key, int value) {
        // commit writes at once, so the value is in place before a screen is opened.
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    private static int checked(Activity activity, int group) {
        // Gives -1 when no button in the group is checked.
        return ((RadioGroup) activity.findViewById(group)).getCheckedRadioButtonId();
    }

    @Test
    public void settingOpensEachScreenAndBackCloses() {
        Setting setting = open(Setting.class);
        assertEquals(Zhuti.class.getName(), click(setting, R.id.btn_zt));
        assertEquals(Timezs.class.getName(), click(setting, R.id.btn_sj));
        assertEquals(Guanyu.class.getName(), click(setting, R.id.btn_gy));
        assertBackFinishes(setting);
    }

    @Test
    public void zhutiSavesBothGroupsAndChecksThemOnReopen() {
        Zhuti zhuti = open(Zhuti.class);
        zhuti.findViewById(R.id.btn_2020).performClick();
        zhuti.findViewById(R.id.btn_xiping_1).performClick();
        assertEquals(2, stored("liangping", "liangpingxs"));
        assertEquals(1, stored("xiping", "xipingxs"));

        // A new instance reads the files again, so the checks below test the restore path rather
        // than the state the clicks left.
        Zhuti reopened = open(Zhuti.class);
        assertEquals(R.id.btn_2020, checked(reopened, R.id.liangping));
        assertEquals(R.id.btn_xiping_1, checked(reopened, R.id.xiping));
        assertBackFinishes(reopened);
    }

    @Test
    public void timezsSavesAndChecksItOnReopen() {
        open(Timezs.class).findViewById(R.id.time_24).performClick();
        assertEquals(1, stored("shijianzhishi", "times"));

        Timezs reopened = open(Timezs.class);
        assertEquals(R.id.time_24, checked(reopened, R.id.shijianzs));
        // A later click overwrites the stored 1 with 0.
        reopened.findViewById(R.id.time_12).performClick();
        assertEquals(0, stored("shijianzhishi", "times"));
        assertBackFinishes(reopened);
    }

    @Test
    public void storedNumberOutOfRangeChecksNothingAndWritesNothing() {
        // No button writes any of these numbers, so opening the screens must leave all three
        // groups unchecked and keep the seeded values.
        store("liangping", "liangpingxs", 3);
        store("xiping", "xipingxs", -1);
        store("shijianzhishi", "times", 2);

        Zhuti zhuti = open(Zhuti.class);
        assertEquals(-1, checked(zhuti, R.id.liangping));
        assertEquals(-1, checked(zhuti, R.id.xiping));
        assertEquals(-1, checked(open(Timezs.class), R.id.shijianzs));
        assertEquals(3, stored("liangping", "liangpingxs"));
        assertEquals(-1, stored("xiping", "xipingxs"));
        assertEquals(2, stored("shijianzhishi", "times"));
    }

    @Test
    public void guanyuOpensAboutFeifeiAndBackCloses() {
        Guanyu guanyu = open(Guanyu.class);
        assertEquals(About_feifei.class.getName(), click(guanyu, R.id.button));
        assertBackFinishes(guanyu);
    }

    @Test
    public void aboutFeifeiBackCloses() {
        assertBackFinishes(open(About_feifei.class));
    }
}
