/*
 * Tests the power setting screen after logging in against a fresh backend. open launches the
 * screen and waits until the upload field shows its loaded value, so every read happens after
 * loading. One test flips both switches, changes the numbers, saves, and checks that a new launch
 * loads the saved values. The other enters values out of range, field by field, and checks the
 * error text each time and that no toast follows.
 */
package com.ralrizo.elock.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Power-switch settings (Mine grid): load, range checks, save, load again. */
@RunWith(RobolectricTestRunner.class)
public class PowerSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.logIn();
    }

    private PowerSettingActivity open() {
        PowerSettingActivity a = TestSupport.launch(PowerSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PowerSettingActivity.class));
        // The upload field reaching 60 marks the end of loading; the other fields are read only
        // after that.
        TestSupport.waitForText(a.findViewById(R.id.uploading_et), "60");
        return a;
    }

    private static void type(PowerSettingActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void savedSettingsAreLoadedAgain() {
        PowerSettingActivity a = open();
        // 5 and 30 are the loaded on and off values before any change.
        assertEquals("5", ((EditText) a.findViewById(R.id.on_power_et)).getText().toString());
        assertEquals("30", ((EditText) a.findViewById(R.id.off_power_et)).getText().toString());

        TestSupport.click(a.findViewById(R.id.back_lock_switch));
        TestSupport.click(a.findViewById(R.id.encryption_switch));
        type(a, R.id.on_power_et, "10");
        type(a, R.id.off_power_et, "254");
        type(a, R.id.uploading_et, "120");
        // The second launch below happens only after the saved toast, so it has to read back what
        // the backend stored.
        TestSupport.click(a.findViewById(R.id.save_setting_btn));
        TestSupport.waitFor(() -> "Settings saved".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        PowerSettingActivity again = TestSupport.launch(PowerSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PowerSettingActivity.class));
        // The new instance loads from the backend, not from the first screen's fields, so 120
        // shows that the save took effect.
        TestSupport.waitForText(again.findViewById(R.id.uploading_et), "120");
        assertEquals("10", ((EditText) again.findViewById(R.id.on_power_et)).getText().toString());
        assertEquals("254", ((EditText) again.findViewById(R.id.off_power_et)).getText().toString());
        assertTrue(((Switch) again.findViewById(R.id.back_lock_switch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.encryption_switch)).isChecked());
    }

    @Test
    public void valuesOutOfRangeAreNotSaved() {
        PowerSettingActivity a = open();
        TextView error = a.findViewById(R.id.error_tv);
        Button save = a.findViewById(R.id.save_setting_btn);

        // A single space gets the empty error, so the on value is trimmed before the empty check.
        type(a, R.id.on_power_et, " ");
        TestSupport.click(save);
        assertEquals(a.getString(R.string.power_setting_tv_error_on_empty), error.getText().toString());
        // 255 is rejected for on, while the other test saves 254 for off, so 254 is the highest
        // value these checks accept.
        type(a, R.id.on_power_et, "255");
        TestSupport.click(save);
        assertEquals(a.getString(R.string.power_setting_tv_error_on_scope), error.getText().toString());
        // On is reset to 0 so that the next error can only come from off; 0 passes the on check.
        type(a, R.id.on_power_et, "0");
        type(a, R.id.off_power_et, "255");
        TestSupport.click(save);
        assertEquals(a.getString(R.string.power_setting_tv_error_off_scope), error.getText().toString());
        type(a, R.id.off_power_et, "0");
        // Upload rejects both 29 and 65535 with the same scope text, while 60 and 120 load and
        // save elsewhere.
        type(a, R.id.uploading_et, "29");
        TestSupport.click(save);
        assertEquals(a.getString(R.string.power_setting_tv_error_upload_scope), error.getText().toString());
        type(a, R.id.uploading_et, "65535");
        TestSupport.click(save);
        assertEquals(a.getString(R.string.power_setting_tv_error_upload_scope), error.getText().toString());

        // A second of idle gives any save response time to raise a toast. None appears, so no save
        // went through.
        TestSupport.idleFor(1000);
        assertNull(ShadowToast.getLatestToast());
    }
}
