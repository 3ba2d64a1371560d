/*
 * Backs the home screen: the hotel (project) list, switching the current project, and the rooms
 * grouped by building-floor, with battery, signal and status data added and shown in pages.
 * getRoomData fills three parallel lists in server order, one entry per group, and
 * getFloorSortArray records the sorted order in indexList. getRoomBatteryData locates rooms
 * through roomIdList, so it depends on that list as getRoomData filled it. getRoomStatusData
 * writes the statuses, builds the sorted full lists, clears roomIdList and the visible groups, and
 * then shows the first page. Each later setNotifyData call shows another page until isLoadAll is
 * true.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.FloorBean;
import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.bean.LogoutBean;
import com.ralrizo.elock.bean.RoomListBean;
import com.ralrizo.elock.bean.SwitchHotelBean;
import com.ralrizo.elock.contract.HomeFragmentContract;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class HomeFragmentModel implements HomeFragmentContract.Model {
    /**
     * Filled by getData. switchHotel indexes it by position, and getCurHotelIndex searches it.
     */
    private List<HotelListBean.RowsBean> hotelDataList = new ArrayList<>();
    /**
     * After getRoomData this holds every group in server order, and after getRoomStatusData only
     * the groups shown so far, in sorted order. roomList holds the same row objects, so a room
     * edited through one list changes in the other.
     */
    private List<RoomListBean.RowsBean> buildingFloorList = new ArrayList<>();
    private List<RoomListBean.RowsBean> roomList = new ArrayList<>();

    /**
     * Sorted full lists built by getRoomStatusData. setNotifyData copies growing prefixes of them
     * into the visible lists.
     */
    private List<RoomListBean.RowsBean> buildingFloorList_temp = new ArrayList<>();
    private List<RoomListBean.RowsBean> roomList_temp = new ArrayList<>();

    /**
     * Room ids per group, in the same order as roomList when getRoomData filled it, so entry
     * [a][b] names roomList.get(a).getRooms().get(b).
     */
    private List<List<Integer>> roomIdList = new ArrayList<>();
    /**
     * Server-order positions listed in sorted order, for example [2, 1, 0] means the third group
     * sorts first.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Number of pages shown so far. Page n extends the visible groups until their room count
     * reaches 100 * n.
     */
    private int times = 0;

    /**
     * Sorted positions of the groups that the latest setNotifyData call added.
     */
    private List<Integer> groupList = new ArrayList<>();

    @Override
    public void getData(IHttpCallBackListener callBackListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", 0);
        params.put("limit", 200);
        RetrofitUtils.getApiService().getAllHotelData(RequestBodyUtils.convertMapToBody(params)).enqueue(new RetrofitCallBack<HotelListBean>() {
            @Override
            public void onRequestSuccess(HotelListBean listBean) {
                if (listBean.isSuccess()) {
                    setHotelDataList(listBean.getRows());
                    // Syncs the application's current hotel index with the stored project id
                    // before the listener hears of success.
                    getCurHotelIndex();
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void switchHotel(IHttpCallBackListener callBackListener, int pos) {
        Map<String, Object> params = new HashMap<>();
        // pos must be a valid index into the list loaded by getData.
        params.put("projectId", getHotelDataList().get(pos).getId());
        RetrofitUtils.getApiService().switchHotel(RequestBodyUtils.convertMapToBody(params)).enqueue(new RetrofitCallBack<SwitchHotelBean>() {
            @Override
            public void onRequestSuccess(SwitchHotelBean listBean) {
                if (listBean.isSuccess()) {
                    // GatewayListModel and getRoomData read the project id from this same key.
                    SPUtils.getInstance().put("curProjectId", listBean.getData().getId());
                    SPUtils.getInstance().put("curProjectName", listBean.getData().getName());
                    // The application's hotel index changes only after the server accepts the
                    // switch.
                    MyApplication.getInstance().setCurHotelIndex(pos);
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getRoomData(IHttpCallBackListener callBackListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", SPUtils.getInstance().getLong("curProjectId"));
        params.put("building", "");
        params.put("floor", "");
        params.put("room", "");
        params.put("offset", 0);
        params.put("limit", 9999);
        // Cleared before the request goes out, so the lists stay empty until a reply arrives and
        // remain empty after a failed one.
        buildingFloorList.clear();
        roomList.clear();
        roomIdList.clear();
        RetrofitUtils.getApiService().getAllRoomData(RequestBodyUtils.convertMapToBody(params)).enqueue(new RetrofitCallBack<RoomListBean>() {
            @Override
            public void onRequestSuccess(RoomListBean listBean) {
                if (listBean.isSuccess()) {
                    for (int i = 0; i < listBean.getRows().size(); i++) {
                        // Each row is one building-floor group, and the same row object goes into
                        // both lists.
                        buildingFloorList.add(listBean.getRows().get(i));
                        roomList.add(listBean.getRows().get(i));
                        List<Integer> idList_temp = new ArrayList<>();
                        for (int j = 0; j < listBean.getRows().get(i).getRooms().size(); j++) {
                            idList_temp.add(listBean.getRows().get(i).getRooms().get(j).getId());
                        }
                        roomIdList.add(idList_temp);
                    }
                    // The sort order is computed before the callback so that a later
                    // getRoomStatusData can reorder the groups.
                    getFloorSortArray();
                    if (listBean.getRows().size() > 0) {
                        callBackListener.callBackSuccess();
                    } else {
                        // -1 separates a project with no rooms from a server failure, which
                        // reports 0.
                        callBackListener.callBackFail(-1);
                    }
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getRoomBatteryData(IHttpCallBackListener callBackListener) {
        // Flattens the ids group by group. After getRoomStatusData clears roomIdList, this list is
        // empty and the early return below applies.
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < roomIdList.size(); i++) {
            idList.addAll(roomIdList.get(i));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomIds", idList.toArray());
        String paramsStr = new JSONObject(params).toString();
        // With no room ids nothing is sent and no callback fires. A reply that is null or does not
        // contain "success" reports a failure.
        if (paramsStr != null && idList.size() != 0) {
            HttpUtils.doJsonPost(SPUtils.getInstance().getString("url") + "rest/doorlock/query-lock-battery", paramsStr, new IAsyncTaskListener() {
                @Override
                public void onCompleteCallBack(String result) {
                    if (result != null && result.contains("success") && !result.equals("")) {
                        Map<String, Object> map = JsonUtils.jsonTpMap(result);
                        boolean isSuccess = (Boolean) map.get("success");
                        if (isSuccess) {
                            Map<String, Object> data = JsonUtils.jsonTpMap(JsonUtils.jsonTpMap(result).get("data").toString());
                            // Each value in data is a JSON list, and only its first element is
                            // read.
                            Iterator<Object> iterator = data.values().iterator();
                            while (iterator.hasNext()) {
                                List<Map<String, Object>> value = JsonUtils.jsonToList(iterator.next().toString());
                                // Entries for rooms that were not requested are skipped.
                                int index = idList.indexOf(value.get(0).get("roomId"));
                                if (index != -1) {
                                    int roomId = (int) value.get(0).get("roomId");
                                    int[] roomPosition = new int[2];
                                    // Scans every group for the id. If the id occurs more than
                                    // once, the last match wins.
                                    for (int a = 0; a < roomIdList.size(); a++) {
                                        for (int b = 0; b < roomIdList.get(a).size(); b++) {
                                            int roomId_temp = roomIdList.get(a).get(b);
                                            if (roomId_temp == roomId) {
                                                roomPosition[0] = a;
                                                roomPosition[1] = b;
                                            }
                                        }
                                    }
                                    // The positions come from roomIdList, so they match roomList
                                    // only in the server order that getRoomData filled in.
                                    if (roomList.size() != 0) {
                                        roomList.get(roomPosition[0]).getRooms().get(roomPosition[1]).setBatteryStr(value.get(0).get("batteryStr").toString());
                                        roomList.get(roomPosition[0]).getRooms().get(roomPosition[1]).setSignalStr(value.get(0).get("signalStr").toString());
                                        // When the reply has no supportBluetooth key, the room
                                        // keeps its current value.
                                        if (value.get(0).containsKey("supportBluetooth")) {
                                            roomList.get(roomPosition[0]).getRooms().get(roomPosition[1]).setSupportBluetooth((boolean) value.get(0).get("supportBluetooth"));
                                        }
                                    }
                                }
                            }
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
    }

    @Override
    public void getRoomStatusData(IHttpCallBackListener callBackListener) {
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < roomIdList.size(); i++) {
            idList.addAll(roomIdList.get(i));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ids", idList.toArray());
        String paramsStr = new JSONObject(params).toString();
        // Unlike the battery call, this request is sent even when there are no ids, with an empty
        // array.
        if (paramsStr != null) {
            HttpUtils.doJsonPost(SPUtils.getInstance().getString("url") + "rest/place/room/batch-get-status", paramsStr, new IAsyncTaskListener() {
                @Override
                public void onCompleteCallBack(String result) {
                    if (result != null) {
                        Map<String, Object> map = JsonUtils.jsonTpMap(result);
                        boolean isSuccess = (boolean) map.get("success");
                        if (isSuccess) {
                            Map<String, Object> data = JsonUtils.jsonTpMap(JsonUtils.jsonTpMap(result).get("data").toString());
                            buildingFloorList_temp.clear();
                            roomList_temp.clear();
                            // The keys are room ids as strings, and Integer.valueOf throws on a
                            // key that is not numeric.
                            Iterator<String> iterator = data.keySet().iterator();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                Map<String, Object> value = JsonUtils.jsonTpMap(data.get(key).toString());
                                int index = idList.indexOf(Integer.valueOf(key));
                                if (index != -1) {
                                    int roomId = Integer.parseInt(key);
                                    int[] roomPosition = new int[2];
                                    for (int a = 0; a < roomIdList.size(); a++) {
                                        for (int b = 0; b < roomIdList.get(a).size(); b++) {
                                            int roomId_temp = roomIdList.get(a).get(b);
                                            if (roomId_temp == roomId) {
                                                roomPosition[0] = a;
                                                roomPosition[1] = b;
                                            }
                                        }
                                    }
                                    if (roomList.size() != 0) {
                                        roomList.get(roomPosition[0]).getRooms().get(roomPosition[1]).setStatus((Integer) value.get("status"));
                                    }
                                }
                            }
                            // Builds the sorted lists from indexList. For example, indexList [2,
                            // 0, 1] gives the rows in the order row2, row0, row1.
                            for (int i = 0; i < indexList.size(); i++) {
                                if (buildingFloorList.size() != 0) {
                                    buildingFloorList_temp.add(buildingFloorList.get(indexList.get(i)));
                                    roomList_temp.add(roomList.get(indexList.get(i)));
                                }
                            }
                            // Emptying the visible groups makes setNotifyData see 0 shown groups
                            // and start from the first one. Clearing roomIdList leaves later
                            // battery and status calls with no ids until getRoomData runs again.
                            buildingFloorList.clear();
                            roomIdList.clear();
                            // The paging counter is reset so the first page holds about 100 rooms.
                            times = 0;
                            setNotifyData();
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
    }

    @Override
    public void getLogoutData(IHttpCallBackListener callBackListener) {
        // Sends an empty body.
        Map<String, Object> params = new HashMap<>();
        RetrofitUtils.getApiService().getLogoutData(RequestBodyUtils.convertMapToBody(params)).enqueue(new RetrofitCallBack<LogoutBean>() {
            @Override
            public void onRequestSuccess(LogoutBean listBean) {
                if (listBean.isSuccess()) {
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    /**
     * Returns {group, position} of the last match. When the id is not found it returns {0, 0},
     * which looks the same as the first room of the first group.
     */
    public int[] getBatteryIndexof(int roomId) {
        int[] roomPosition = new int[2];
        for (int a = 0; a < roomIdList.size(); a++) {
            for (int b = 0; b < roomIdList.get(a).size(); b++) {
                int roomId_temp = roomIdList.get(a).get(b);
                if (roomId_temp == roomId) {
                    roomPosition[0] = a;
                    roomPosition[1] = b;
                }
            }
        }
        return roomPosition;
    }

    @Override
    public void getCurHotelIndex() {
        if (getHotelDataList().size() != 0) {
            for (int i = 0; i < getHotelDataList().size(); i++) {
                // If no hotel matches, the application's index keeps its old value, and if several
                // match, the last one wins.
                if (getHotelDataList().get(i).getId() == SPUtils.getInstance().getLong("curProjectId")) {
                    MyApplication.getInstance().setCurHotelIndex(i);
                }
            }
        }
    }

    @Override
    public void setHotelDataList(List<HotelListBean.RowsBean> dataList) {
        hotelDataList.clear();
        hotelDataList.addAll(dataList);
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
    public void setBuildingFloorList(List<RoomListBean.RowsBean> dataList) {
        this.buildingFloorList.clear();
        this.buildingFloorList.addAll(dataList);
    }

    @Override
    public List<RoomListBean.RowsBean> getRoomList() {
        return roomList;
    }

    @Override
    public void setRoomList(List<RoomListBean.RowsBean> dataList) {
        this.roomList.clear();
        this.roomList.addAll(dataList);
    }

    @Override
    public void clearList() {
        // Only these three lists are cleared. The sorted lists, roomIdList and indexList keep
        // their contents.
        hotelDataList.clear();
        buildingFloorList.clear();
        roomList.clear();
    }

    @Override
    public void getFloorSortArray() {
        List<String> origin = new ArrayList<>();
        List<FloorBean> temp = new ArrayList<>();
        temp.clear();
        origin.clear();
        for (int i = 0; i < buildingFloorList.size(); i++) {
            String str = buildingFloorList.get(i).getBuildingFloor();
            // The name is split at the first "-": "A-3" gives building "A" and floor "3", and
            // "A-B-2" gives "A" and "B-2". Names with no "-" are left out of the sort.
            int index = str.indexOf("-");
            if (index != -1) {
                FloorBean floorBean = new FloorBean(str.substring(0, index), str.substring(index + 1));
                temp.add(floorBean);
                origin.add(buildingFloorList.get(i).getBuildingFloor());
            }
        }
        // Buildings sort by string comparison. Within a building, numeric floors sort by value, so
        // "2" comes before "10" and "1.5" after "1"; they come before the other floors, which sort
        // by string comparison.
        Collections.sort(temp, (bean, t1) -> {
            if (bean.getBuilding().equals(t1.getBuilding())) {
                if (isNumericzidai(bean.getFloor()) && isNumericzidai(t1.getFloor())) {
                    return new BigDecimal(bean.getFloor()).compareTo(new BigDecimal(t1.getFloor()));
                } else if (isNumericzidai(bean.getFloor()) != isNumericzidai(t1.getFloor())) {
                    return isNumericzidai(bean.getFloor()) ? -1 : 1;
                } else {
                    return bean.getFloor().compareTo(t1.getFloor());
                }
            } else {
                return bean.getBuilding().compareTo(t1.getBuilding());
            }
        });
        indexList.clear();
        for (int i = 0; i < origin.size(); i++) {
            // Maps each sorted name back to its position in origin. For example, origin ["B-1",
            // "A-10", "A-2"] sorts to A-2, A-10, B-1, which gives indexList [2, 1, 0].
            int index = origin.indexOf(temp.get(i).getBuilding() + "-" + temp.get(i).getFloor());
            if (index != -1) {
                indexList.add(index);
            }
        }
    }

    // Each call exposes about 100 more rooms from the sorted temp lists.
    @Override
    public void setNotifyData() {
        groupList.clear();
        List<Integer> groupTemp = new ArrayList<>();
        // Does nothing once every sorted group is shown. It also does nothing when there are no
        // groups at all.
        if (getBuildingFloorList().size() != buildingFloorList_temp.size()) {
            times++;
            // The threshold grows with each call because roomNum counts again from the first group
            // each time. Groups of 40, 50, 30 and 60 rooms give groups 0-2 on the first call (120
            // rooms reach 100) and group 3 on the second.
            int num = 100 * times;
            // groupNum is the number of groups already shown, so groupList receives positions
            // groupNum to i.
            int groupNum = getBuildingFloorList().size();
            int roomNum = 0;
            for (int i = 0; i < buildingFloorList_temp.size(); i++) {
                groupTemp.add(i);
                roomNum += roomList_temp.get(i).getRooms().size();
                // The last-group check comes first, so the call that reaches the end always shows
                // every group, whatever the room count.
                if (i == buildingFloorList_temp.size() - 1) {
                    groupList.addAll(groupTemp.subList(groupNum, i + 1));
                    setBuildingFloorList(buildingFloorList_temp);
                    setRoomList(roomList_temp);
                    break;
                } else if (roomNum >= num) {
                    // A page stops only at a group boundary, so it can hold more rooms than num.
                    groupList.addAll(groupTemp.subList(groupNum, i + 1));
                    // Exposes groups 0 to i, the group whose rooms reached num included.
                    setBuildingFloorList(buildingFloorList_temp.subList(0, i + 1));
                    // setRoomList copies the sublist's elements, so the visible list does not
                    // depend on the temp list later.
                    setRoomList(roomList_temp.subList(0, i + 1));
                    break;
                }
            }
        }
    }

    @Override
    public boolean isLoadAll() {
        // False while nothing is shown, even when there are no groups to show.
        if (getBuildingFloorList().size() != 0 && getBuildingFloorList().size() == buildingFloorList_temp.size()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<Integer> getLastLoadGroup() {
        // Returns the live list, which the next setNotifyData call clears.
        return groupList;
    }

    /**
     * Returns true only if str parses as a BigDecimal whose toString form is plain digits,
     * optionally with a minus sign and a fraction. "01" gives "1" and returns true. "1e3" gives
     * "1E+3" and returns false. Null or " 2" throws inside the try and returns false.
     */
    public boolean isNumericzidai(String str) {
        Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        String bigStr;
        try {
            bigStr = new BigDecimal(str).toString();
        } catch (Exception e) {
            return false;
        }
        if (pattern.matcher(bigStr).matches()) {
            return true;
        } else {
            return false;
        }
    }

}
