/*
 * Holds the data behind the main screen: the hotel list, and the building floors with their rooms
 * for the current hotel. Each request method runs asynchronously and reports through
 * IHttpCallBackListener, using failure code 0 for every failure. getRoomData must finish first,
 * because it fills roomIdList, roomList and buildingFloorList and computes indexList through
 * getFloorSortArray. The battery and status requests build their room ids from roomIdList and
 * write results into the rooms of roomList by position. The status request then reorders
 * buildingFloorList and roomList into building and floor order using indexList.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.FloorBean;
import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.bean.LogoutBean;
import com.ralrizo.elock.bean.RoomListBean;
import com.ralrizo.elock.bean.SwitchHotelBean;
import com.ralrizo.elock.contract.MainActivityContract;
import com.ralrizo.elock.interfaces.IAsyncTaskListener;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.HttpUtils;
import com.ralrizo.elock.util.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MainActivityModel implements MainActivityContract.Model {
    /**
     * Hotels from getData; switchHotel and getCurHotelIndex address them by position.
     */
    private List<HotelListBean.RowsBean> hotelDataList = new ArrayList<>();
    private List<RoomListBean.RowsBean> buildingFloorList = new ArrayList<>(); //楼层列表
    private List<RoomListBean.RowsBean> roomList = new ArrayList<>();  //各楼层的房间列表
    /**
     * One inner list per floor, in response order, holding that floor's room ids; for example
     * {{101, 102}, {201}} means floor 0 has rooms 101 and 102.
     */
    private List<List<Integer>> roomIdList = new ArrayList<>();  //每层楼层下的roomid集合
    /**
     * Positions into keyList, which is built in getFloorSortArray, listed in sorted building and
     * floor order; getRoomStatusData reads buildingFloorList and roomList through it.
     */
    private List<Integer> indexList = new ArrayList<>();  //按楼号、楼层排序后的楼层index集合

    @Override
    public void getData(IHttpCallBackListener callBackListener) {
        // Asks for the first page of hotels only: offset 0 with at most 200 rows.
        Map<String, Object> requstMap = new HashMap<>();
        requstMap.put("offset", 0);
        requstMap.put("limit", 200);
        RetrofitUtils.getApiService()
                .getAllHotelData(RequestBodyUtils.convertMapToBody(requstMap))
                .enqueue(new RetrofitCallBack<HotelListBean>() {
                    @Override
                    public void onRequestSuccess(HotelListBean bean) {
                        if (bean.isSuccess()) {
                            setHotelDataList(bean.getRows());
                            // The current hotel index is set before the success callback, so the
                            // listener already sees it.
                            getCurHotelIndex();
                            callBackListener.callBackSuccess();
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
    }

    @Override
    public void switchHotel(IHttpCallBackListener callBackListener, int index) {
        Map<String, Object> requstMap = new HashMap<>();
        // index must be a valid position in hotelDataList, so getData must have succeeded first.
        requstMap.put("projectId", getHotelDataList().get(index).getId());
        RetrofitUtils.getApiService()
                .switchHotel(RequestBodyUtils.convertMapToBody(requstMap))
                .enqueue(new RetrofitCallBack<SwitchHotelBean>() {
                    @Override
                    public void onRequestSuccess(SwitchHotelBean bean) {
                        if (bean.isSuccess()) {
                            // The stored id is what getRoomData sends and what getCurHotelIndex
                            // matches against.
                            SPUtils.getInstance().put("curProjectId", bean.getData().getId());
                            SPUtils.getInstance().put("curProjectName", bean.getData().getName());
                            MyApplication.getInstance().setCurHotelIndex(index);
                            callBackListener.callBackSuccess();
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
    }

    @Override
    public void getRoomData(IHttpCallBackListener callBackListener) {
        Map<String, Object> requstMap = new HashMap<>();
        // The project id comes from preferences, as saved by switchHotel.
        requstMap.put("projectId", SPUtils.getInstance().getLong("curProjectId"));
        requstMap.put("building", "");
        requstMap.put("floor", "");
        requstMap.put("room", "");
        requstMap.put("offset", 0);
        requstMap.put("limit", 9999);
        // Cleared before the request, so the lists stay empty until a successful response and
        // remain empty if it fails.
        buildingFloorList.clear();
        roomList.clear();
        roomIdList.clear();
        RetrofitUtils.getApiService()
                .getAllRoomData(RequestBodyUtils.convertMapToBody(requstMap))
                .enqueue(new RetrofitCallBack<RoomListBean>() {
                    @Override
                    public void onRequestSuccess(RoomListBean bean) {
                        if (bean.isSuccess()) {
                            // Each row goes into both lists and gets its id list at the same time,
                            // so position i in buildingFloorList, roomList and roomIdList
                            // describes the same floor.
                            for (int i = 0; i < bean.getRows().size(); i++) {
                                //楼层列表
                                buildingFloorList.add(bean.getRows().get(i));

                                //根据楼层获取房间列表
                                roomList.add(bean.getRows().get(i));
                                //获取该楼层的房间id列表
                                List<Integer> roomid = new ArrayList<>();
                                for (int j = 0; j < bean.getRows().get(i).getRooms().size(); j++) {
                                    roomid.add(bean.getRows().get(i).getRooms().get(j).getId());
                                }

                                //赋值RoomIdList
                                roomIdList.add(roomid);
                            }

                            // The sort order is computed before the listener is told, so
                            // getRoomStatusData can apply it afterwards.
                            getFloorSortArray();
                            callBackListener.callBackSuccess();
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });

    }

    /**
     * 获取房间电池数据
     */
    @Override
    public void getRoomBatteryData(IHttpCallBackListener callBackListener) {
        // Flattens the per-floor ids into one list that is sent and then used to test whether a
        // returned room was requested.
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < roomIdList.size(); i++) {
            idList.addAll(roomIdList.get(i));
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("roomIds", idList.toArray());
        JSONObject jsonObject = new JSONObject(requestMap);
        // The base address is read from preferences and must end with a slash for the path to join
        // correctly.
        String url = SPUtils.getInstance().getString("url") + "rest/doorlock/query-lock-battery";

        HttpUtils.doJsonPost(url, jsonObject.toString(), new IAsyncTaskListener() {
            @Override
            public void onCompleteCallBack(String result) {
                // The raw text is checked for the word "success" before parsing, so an empty or
                // unrelated reply fails without being parsed.
                if (result != null && result.contains("success") && !result.equals("")) {
                    boolean flag = (boolean) JsonUtils.jsonTpMap(result).get("success");
                    if (flag) {
                        Map<?, ?> jsonTpMap = JsonUtils.jsonTpMap(JsonUtils.jsonTpMap(result).get("data").toString());
                        for (Object values : jsonTpMap.values()) {
                            List<Map<String, Object>> list = JsonUtils.jsonToList(values.toString());
                            // Only rooms that were part of the request are applied; each value in
                            // data is a list whose first entry carries the roomId.
                            if (idList.indexOf(list.get(0).get("roomId")) != -1) {
                                int roomId = (int) list.get(0).get("roomId");
                                // Finds the floor and position of the room in roomIdList; these
                                // positions match roomList only while roomList is still in
                                // response order, which getRoomStatusData later changes.
                                int index[] = new int[2];
                                for (int i = 0; i < roomIdList.size(); i++) {
                                    for (int j = 0; j < roomIdList.get(i).size(); j++) {
                                        if (roomIdList.get(i).get(j) == roomId) {
                                            index[0] = i;
                                            index[1] = j;
                                        }
                                    }
                                }
                                //设置roomList中对应房间的电量和信号
                                if (roomList.size() != 0) {
                                    roomList.get(index[0]).getRooms().get(index[1]).setBatteryStr(list.get(0).get("batteryStr").toString());
                                    roomList.get(index[0]).getRooms().get(index[1]).setSignalStr(list.get(0).get("signalStr").toString());
                                }
                            }
                        }
                        // Success is reported even when no returned room matched a requested id.
                        callBackListener.callBackSuccess();
                    } else {
                        callBackListener.callBackFail(0);
                    }
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * 获取房间的状态数据
     */
    @Override
    public void getRoomStatusData(IHttpCallBackListener callBackListener) {
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < roomIdList.size(); i++) {
            idList.addAll(roomIdList.get(i));
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("ids", idList.toArray());
        JSONObject jsonObject = new JSONObject(requestMap);
        String url = SPUtils.getInstance().getString("url") + "rest/place/room/batch-get-status";

        HttpUtils.doJsonPost(url, jsonObject.toString(), result -> {
            // Unlike the battery request, the reply is parsed straight away and only null is
            // screened first.
            if (result != null && (boolean) JsonUtils.jsonTpMap(result).get("success")) {
                Map<String, Object> jsonTpMap = JsonUtils.jsonTpMap(JsonUtils.jsonTpMap(result).get("data").toString());
                for (String key : jsonTpMap.keySet()) {
                    Map<String, Object> jsonTpMap2 = JsonUtils.jsonTpMap(jsonTpMap.get(key).toString());
                    // Keys of data are room ids as text; each value holds that room's status.
                    if (idList.indexOf(Integer.valueOf(key)) != -1) {
                        int roomId = Integer.valueOf(key);
                        int index[] = new int[2];
                        for (int i = 0; i < roomIdList.size(); i++) {
                            for (int j = 0; j < roomIdList.get(i).size(); j++) {
                                if (roomIdList.get(i).get(j) == roomId) {
                                    index[0] = i;
                                    index[1] = j;
                                }
                            }
                        }
                        //设置roomList中对应房间的状态
                        if (roomList.size() != 0) {
                            roomList.get(index[0]).getRooms().get(index[1]).setStatus((Integer) jsonTpMap2.get("status"));
                        }
                    }
                }
                // Rebuilds both lists in sorted order; floors that have no position in indexList
                // are left out.
                List<RoomListBean.RowsBean> dataList = new ArrayList<>();
                List<RoomListBean.RowsBean> roomListTemp = new ArrayList<>();
                dataList.clear();
                roomListTemp.clear();
                // Example: floors "A-10", "A-9", "B-1" give indexList {1, 0, 2}, so the new order
                // is A-9, A-10, B-1.
                for (int i = 0; i < indexList.size(); i++) {
                    dataList.add(buildingFloorList.get(indexList.get(i)));
                    roomListTemp.add(roomList.get(indexList.get(i)));
                }
                setBuildingFloorList(dataList);
                setRoomList(roomListTemp);
                callBackListener.callBackSuccess();
            } else {
                callBackListener.callBackFail(0);
            }
        });
    }

    /**
     * Sends an empty body; only the success flag of the reply is used.
     */
    @Override
    public void getLogoutData(IHttpCallBackListener callBackListener) {
        Map<String, Object> requstMap = new HashMap<>();
        RetrofitUtils.getApiService()
                .getLogoutData(RequestBodyUtils.convertMapToBody(requstMap))
                .enqueue(new RetrofitCallBack<LogoutBean>() {
                    @Override
                    public void onRequestSuccess(LogoutBean bean) {
                        if (bean.isSuccess()) {
                            callBackListener.callBackSuccess();
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
    }

    /**
     * Returns the floor and position of roomid in roomIdList; when roomid appears more than once
     * the last match wins, and when it is absent the result is {0, 0}.
     */
    public int[] getBatteryIndexof(int roomid) {
        int index[] = new int[2];
        for (int i = 0; i < roomIdList.size(); i++) {
            for (int j = 0; j < roomIdList.get(i).size(); j++) {
                if (roomIdList.get(i).get(j) == roomid) {
                    index[0] = i;
                    index[1] = j;
                }
            }
        }
        return index;
    }

    /**
     * 获取当前酒店索引Index值
     */
    @Override
    public void getCurHotelIndex() {
        // Matches the stored project id against each hotel; the last match sets the index, and
        // with no match the index is left as it was.
        if (getHotelDataList().size() != 0) {
            for (int i = 0; i < getHotelDataList().size(); i++) {
                if (getHotelDataList().get(i).getId() == SPUtils.getInstance().getLong("curProjectId")) {
                    MyApplication.getInstance().setCurHotelIndex(i);
                }
            }
        }
    }

    @Override
    public void setHotelDataList(List<HotelListBean.RowsBean> hotelList) {
        // The held list is refilled rather than replaced, so references returned earlier by
        // getHotelDataList see the new contents.
        hotelDataList.clear();
        hotelDataList.addAll(hotelList);
    }

    @Override
    public List<HotelListBean.RowsBean> getHotelDataList() {
        return hotelDataList;
    }

    @Override
    public List<RoomListBean.RowsBean> getBuildingFloorList() {
        return buildingFloorList;
    }

    @Override
    public void setBuildingFloorList(List<RoomListBean.RowsBean> buildingFloorList) {
        // Clears before copying, so the argument must not be the held list itself or it would end
        // up empty.
        this.buildingFloorList.clear();
        this.buildingFloorList.addAll(buildingFloorList);
    }

    @Override
    public List<RoomListBean.RowsBean> getRoomList() {
        return roomList;
    }

    @Override
    public void setRoomList(List<RoomListBean.RowsBean> roomList) {
        // Same refill rule as setBuildingFloorList: passing the held list itself would empty it.
        this.roomList.clear();
        this.roomList.addAll(roomList);
    }

    @Override
    public List<List<Integer>> getRoomIdList() {
        return roomIdList;
    }

    @Override
    public void setRoomIdList(List<List<Integer>> roomIdList) {
        // Unlike the other setters, this one stores the caller's list itself, so later changes by
        // the caller show up here.
        this.roomIdList = roomIdList;
    }

    @Override
    public void getFloorSortArray() {
        // Sorts floors by building and floor and records, in indexList, where each sorted floor
        // sits in keyList; keyList positions equal buildingFloorList positions only when every
        // entry contains a dash.
        List<FloorBean> floorList = new ArrayList<>();
        List<String> keyList = new ArrayList<>();
        floorList.clear();
        keyList.clear();
        for (int i = 0; i < buildingFloorList.size(); i++) {
            String buildingFloor = buildingFloorList.get(i).getBuildingFloor();
            // Splits at the first dash only: "A-10" gives building "A" and floor "10", and "1--2"
            // gives building "1" and floor "-2", which counts as numeric.
            int indexOf = buildingFloor.indexOf("-");
            if (indexOf != -1) {
                FloorBean floorBean = new FloorBean(buildingFloor.substring(0, indexOf), buildingFloor.substring(indexOf + 1));
                floorList.add(floorBean);
                keyList.add(buildingFloorList.get(i).getBuildingFloor());
            }
        }
        // Buildings compare as strings, so "10" sorts before "2". Within one building, numeric
        // floors compare as numbers, so "9" comes before "10" and "1.5" after "1"; they come before
        // the other floors, which compare as strings.
        Collections.sort(floorList, (floorBean1, floorBean2) -> {
            if (floorBean1.getBuilding().equals(floorBean2.getBuilding())) {
                if (isNumericzidai(floorBean1.getFloor()) && isNumericzidai(floorBean2.getFloor())) {
                    // BigDecimal comparison ignores scale, so "1.0" and "1" compare as equal.
                    return new BigDecimal(floorBean1.getFloor()).compareTo(new BigDecimal(floorBean2.getFloor()));
                } else if (isNumericzidai(floorBean1.getFloor()) != isNumericzidai(floorBean2.getFloor())) {
                    return isNumericzidai(floorBean1.getFloor()) ? -1 : 1;
                } else {
                    return floorBean1.getFloor().compareTo(floorBean2.getFloor());
                }
            } else {
                return floorBean1.getBuilding().compareTo(floorBean2.getBuilding());
            }
        });

        indexList.clear();
        // Maps each sorted floor back to its position; for duplicate keys indexOf returns the
        // first occurrence each time.
        for (int i = 0; i < keyList.size(); i++) {
            int indexOf = keyList.indexOf(floorList.get(i).getBuilding() + "-" + floorList.get(i).getFloor());
            if (indexOf != -1) {
                indexList.add(indexOf);
            }
        }
    }

    /**
     * Treats a string as numeric when BigDecimal can parse it and its plain form matches an
     * optional minus, digits and an optional fraction; a new Pattern is compiled on each call.
     */
    public boolean isNumericzidai(String str) {
        Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        String bigStr;
        try {
            // Examples: "+5" becomes "5" and passes, "1e3" becomes "1000" and passes, "1E+10"
            // stays in exponent form and fails the pattern, and "B1" throws and returns false.
            bigStr = new BigDecimal(str).toString();
        } catch (Exception e) {
            return false;//异常 说明包含非数字。
        }
        Matcher isNum = pattern.matcher(bigStr); // matcher是全匹配
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
