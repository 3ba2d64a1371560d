package com.ralrizo.elock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.blankj.utilcode.util.Utils;
import com.ralrizo.elock.util.ValuesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build: the manifest's application class starts, and each kind of resource resolves. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestStartsMyApplicationAndResourcesResolve() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(app, Utils.getApp());

        assertEquals("eLock", ValuesUtils.getString(R.string.app_name));
        assertEquals(0xFF4C7BFF, ValuesUtils.getColor(R.color.color_4C7BFF));

        // CustomTitleBar reads its attributes by index: the styleable must list them in that order.
        int[] attrs = R.styleable.CustomTitleBar;
        assertEquals(9, attrs.length);
        assertEquals(R.attr.bar_background, attrs[0]);
        assertEquals(R.attr.left_btn_visible, attrs[2]);
        assertEquals(R.attr.title_visible, attrs[8]);
    }
}
