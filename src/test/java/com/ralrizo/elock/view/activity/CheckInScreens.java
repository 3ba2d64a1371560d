package com.ralrizo.elock.view.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;
import com.ralrizo.elock.model.CheckInModel;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.backend.Store;
import standin.card.StandInCard;

/** What the check-in screens' tests share: opening them, clients, cards, stays made beforehand. */
final class CheckInScreens {

    static final long DAY = 24 * 3600_000L;

    private CheckInScreens() {
    }

    /** The screen as the lock screen's grid starts it for room 101, loaded; its controller. */
    static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        return loaded(TestSupport.start(cls, KeyScreens.fromLockScreen(cls)));
    }

    /** The screen that the activity asked for last, as the system would start it, loaded; its controller. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        return loaded(TestSupport.start(cls, TestSupport.nextStarted(from, cls)));
    }

    private static <T extends Activity> ActivityController<T> loaded(ActivityController<T> controller) {
        LockScreens.settle();
        return controller;
    }

    /** Add client, filled in and saved; back on the check-in screen. */
    static void addClient(ActivityController<CheckInActivity> checkIn, String name, String phone) {
        TestSupport.click(checkIn.get().addClientBtn);
        checkIn.pause().stop();
        AddClientActivity add = TestSupport.follow(checkIn.get(), AddClientActivity.class);
        add.nameEt.setText(name);
        add.phoneEt.setText(phone);
        TestSupport.click(add.saveBtn);
        TestSupport.idleFor(2100);
        back(checkIn);
    }

    static void back(ActivityController<? extends Activity> controller) {
        controller.restart().resume();
        TestSupport.idle();
    }

    /** The card held to the phone while the check-in screen is in front. */
    static void hold(ActivityController<CheckInActivity> checkIn, StandInCard card) {
        checkIn.newIntent(card.intent());
        TestSupport.idle();
    }

    /** The text of a view in row i of the client list. */
    static String row(CheckInActivity a, int i, int id) {
        RecyclerView list = a.clientListRv;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Where the phone column starts in row i of the client list. */
    static int phoneLeft(CheckInActivity a, int i) {
        row(a, i, R.id.client_phone_tv);
        return a.clientListRv.getChildAt(i).findViewById(R.id.client_phone_tv).getLeft();
    }

    static boolean sentShown(CheckInActivity a, int i) {
        row(a, i, R.id.client_sent_tv);
        return a.clientListRv.getChildAt(i).findViewById(R.id.client_sent_tv).isShown();
    }

    /**
     * A stay in room 101 made beforehand with the check-in screen's model: the record, then an
     * online password for each client. Returns the record's id.
     */
    static int stay(long start, long end, String... names) {
        CheckInModel m = new CheckInModel();
        m.setRoomId(1);
        m.setStartTime(start);
        m.setEndTime(end);
        List<HashMap<String, Object>> clients = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HashMap<String, Object> client = new HashMap<>();
            client.put("clientName", names[i]);
            client.put("phoneNumber", "1370000000" + i);
            client.put("idNumber", "ID-" + names[i]);
            client.put("isSend", false);
            clients.add(client);
        }
        m.setClientDataList(clients);
        TestSupport.await("stay not made: ", m::getCreateCheckInRecordData);
        for (int i = 0; i < names.length; i++) {
            m.getClientListCurrentIndex();
            m.setPassword("80000" + i);
            TestSupport.await("stay not made: ", m::getCheckInSendOnlinePasswordData);
            m.getClientDataList().get(i).put("isSend", true);
        }
        return m.getRoomCheckinRecordId();
    }

    /** The keys of a stay that are not out of use. */
    static List<Store.Key> keysOf(int recordId) {
        List<Store.Key> keys = new ArrayList<>();
        for (Store.Key k : KeyScreens.backend.keys(KeyScreens.LOCK)) {
            if (Integer.valueOf(recordId).equals(k.roomCheckinRecordId) && k.status != 2) keys.add(k);
        }
        return keys;
    }

    static Store.CheckIn record(int id) {
        for (Store.CheckIn c : KeyScreens.backend.checkIns(1)) {
            if (c.id == id) return c;
        }
        throw new AssertionError("no stay " + id);
    }
}
