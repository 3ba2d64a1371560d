package com.ralrizo.elock.view.activity;

import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.view.customview.CustomGridView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A room's lock screen opened as the Home tab's room cell opens it, and the taps on its screens. */
final class LockScreens {

    private LockScreens() {
    }

    /** The extras of ExpandableListViewAdapter's room cell. */
    static ActivityController<LockManageActivity> openRoom(int roomId, String room, String building, String floor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockManageActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("room", room);
        intent.putExtra("building", building);
        intent.putExtra("floor", floor);
        return TestSupport.start(LockManageActivity.class, intent);
    }

    /** Room 101 with its lock A1B2C3D4 (fingerprint) and power switch PS000001, loaded. */
    static ActivityController<LockManageActivity> openRoom101() {
        ActivityController<LockManageActivity> controller = openRoom(1, "101", "A", "1");
        TestSupport.waitFor(() -> cells(controller.get()).size() == 10);
        return controller;
    }

    /** Lets the backend's answers arrive when nothing on the screen tells that they did. */
    static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            TestSupport.idleFor(100);
        }
    }

    /** The texts of the grid's cells, in order. */
    static List<String> cells(LockManageActivity activity) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = activity.gridView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add(TestSupport.cell(activity.gridView, i, R.id.gv_tv));
        }
        return texts;
    }

    static void clickCell(LockManageActivity activity, int textId) {
        String text = activity.getString(textId);
        CustomGridView grid = activity.gridView;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text.equals(TestSupport.cell(grid, i, R.id.gv_tv))) {
                TestSupport.tapRow(grid, i);
                return;
            }
        }
        fail("no cell " + text);
    }

    /** Lock screen of room 101, its Settings cell. */
    static SettingActivity openSettings(LockManageActivity lock) {
        clickCell(lock, R.string.lock_manage_setting);
        return TestSupport.follow(lock, SettingActivity.class);
    }

    /** Taps the hint dialog's confirm, after checking its question. */
    static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.hint_content_tv);
        if (!question.equals(content.getText().toString())) {
            fail("dialog asks " + content.getText());
        }
        ShadowToast.reset();
        TestSupport.click(dialog.findViewById(R.id.hint_confirm_tv));
    }
}
