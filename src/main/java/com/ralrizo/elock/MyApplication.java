package com.ralrizo.elock;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The application: holds the state that the screens share while the app runs (login, token,
 * the chosen hotel, the check-in client list and a few flags between screens).
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** The agent this build belongs to; sent with login, registration and password reset. */
    private static final int AGENT_ID = 1;
    /** 1 public server only, 2 private server only, any other value both. */
    private static final int IS_PRIVATE = 0;

    private boolean login;
    private String token;
    private boolean subAccount;
    private int curHotelIndex;
    private final List<HashMap<String, Object>> clientList = new ArrayList<>();
    private int grisViewRows;
    private boolean loginPageBack;
    private boolean loadToday;
    private String building;
    private String floor;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSubAccount() {
        return subAccount;
    }

    public void setSubAccount(boolean subAccount) {
        this.subAccount = subAccount;
    }

    public int getAgentId() {
        return AGENT_ID;
    }

    public int getIsPrivate() {
        return IS_PRIVATE;
    }

    public int getCurHotelIndex() {
        return curHotelIndex;
    }

    public void setCurHotelIndex(int curHotelIndex) {
        this.curHotelIndex = curHotelIndex;
    }

    public List<HashMap<String, Object>> getClientList() {
        return clientList;
    }

    public int getGrisViewRows() {
        return grisViewRows;
    }

    public void setGrisViewRows(int grisViewRows) {
        this.grisViewRows = grisViewRows;
    }

    public boolean isLoginPageBack() {
        return loginPageBack;
    }

    public void setLoginPageBack(boolean loginPageBack) {
        this.loginPageBack = loginPageBack;
    }

    public boolean isLoadToday() {
        return loadToday;
    }

    public void setLoadToday(boolean loadToday) {
        this.loadToday = loadToday;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /** Forgets the login and what belonged to it (after a logout). */
    public void clearData() {
        login = false;
        token = null;
        subAccount = false;
        curHotelIndex = 0;
        clientList.clear();
    }
}
