/*
 * Holds a base address and the endpoint paths that ApiService uses as its @POST values. They are
 * grouped roughly as accounts, projects, gateways, door locks and keys, power switches, rooms and
 * check-in. Annotation values must be compile-time constants, so every path is static final, while
 * the base address is a plain mutable static field. Several constants hold the same path string,
 * so calls with different Java names and response beans can reach one endpoint. Most paths have no
 * leading slash, but a few start with one.
 */
package com.ralrizo.elock.api;

/**
 * 接口地址管理
 */

public class ApiManage {
    /**
     * Not final, so it can be reassigned at runtime, but it could not be used as an annotation
     * value. The slash-less paths below are written relative to a base ending in '/'.
     */
    public static String URL_SERVICE = "https://api.vendor.example/";
    public static final String LOGIN = "public/rest/security/login";//登录
    public static final String HOTEL_LIST = "rest/project/list";//获取项目列表
    public static final String SELECT_HOTEL = "rest/setting/switch-project";//选择酒店
    public static final String LOGOUT = "public/rest/security/logout";//退出登录
    public static final String REFRESH_TOKEN = "public/rest/security/token/refresh";//刷新Token
    public static final String REGISTER_GATEWAY = "rest/gateway/register";//注册网关
    public static final String GATEWAY_LIST = "rest/gateway/list";//获取网关列表
    public static final String GATEWAY_STATUS = "rest/gateway/query-online-status";//查询网关状态
    public static final String REFRESH_GATEWAY = "rest/gateway/refresh-online-status";//刷新网关状态
    public static final String GET_ROOM_INFO = "rest/door/list";//获取锁列表
    public static final String REGISTER_LOCK = "rest/door/register";//添加锁
    public static final String SET_OPEN_MODE = "rest/doorlock/set-passageway-mode";//设置常开常关
    public static final String REMOTE_LATCH = "rest/doorlock/remote-latch";//远程上闩
    public static final String REMOTE_UNLATCH = "rest/doorlock/remote-unlatch";//远程缩闩
    public static final String CLOSE_OPEN_MODE = "rest/doorlock/close-passageway-mode";//关闭常开常关
    public static final String ROOM_NUMBER_INFO = "rest/place/room/list";//获取房号列表
    public static final String RECORD_USER = "rest/pms/checkin/room-checkin-record/list-all-users";//通行记录用户
    public static final String CHECKIN_RECORD = "rest/pms/checkin/room-checkin-record/list-for-return";//通行记录
    public static final String KEY_LIST = "rest/doorlock/key/list";//用户列表
    public static final String DELETE_LOCK = "rest/door/unregister";//删除锁
    /**
     * Same path string as QUERY_UNLOCK_STATUS. ApiService's queryLockRealStatus,
     * getSendOnlinePasswordLockStatus and queryUnlockStatus all post to this one endpoint,
     * differing only in the body and the bean they parse into.
     */
    public static final String QUERY_LOCK_STATUS = "rest/doorlock/query-operation-status";//远程查询状态
    /**
     * Same string as SEND_ONLINE_PASSWORD. The constants are independent, so editing only one
     * makes the change and send calls diverge.
     */
    public static final String CHANGE_ONLINE_PASSWORD = "rest/doorlock/online-password-key/create";//更改在线密码
    /**
     * Same string as SEND_ONLINE_CARD, used by changeOnlineCard and getSendOnlineCardData.
     */
    public static final String CHANGE_ONLINE_CARD = "rest/doorlock/online-card/create";//更改在线卡片
    /**
     * Same string as SEND_QRCODE, used by changeQrCode and getSendRQcodeData.
     */
    public static final String CHANGE_QRCODE = "rest/doorlock/qrcode/create";//更改二维码
    /**
     * Starts with '/', as do CARD_INFO, CHECK_IN_KEY_LIST and RETURN_KEY. Retrofit resolves a
     * leading-slash path from the host root and drops any path in the base address, whereas
     * slash-less paths are appended to the base address's path.
     */
    public static final String FACTORY_CODE = "/rest/card/auth-card/get";//获取出厂码
    public static final String SEND_ONLINE_CARD = "rest/doorlock/online-card/create";//下发在线卡
    public static final String DELETE_ONLINE_CARD = "rest/doorlock/online-card/delete";//删除在线卡
    public static final String SEND_ONLINE_PASSWORD = "rest/doorlock/online-password-key/create";//下发在线密码
    public static final String DELETE_ONLINE_PASSWORD = "rest/doorlock/online-password/delete";//删除在线密码
    public static final String SEND_QRCODE = "rest/doorlock/qrcode/create";//下发二维码
    public static final String DELETE_QRCODE = "rest/doorlock/qrcode/delete";//删除二维码
    /**
     * CHANGE_OFFLINE_PASSWORD, LOGOUT_OFFLINE_PASSWORD and SEND_OFFLINE_PASSWORD hold one
     * identical string. So changeOfflinePassword, logoutOfflinePassword and
     * getSendOfflinePasswordData all reach the same endpoint, while CREATE_OFFLINE_PASSWORD
     * differs by lacking the -key segment.
     */
    public static final String CHANGE_OFFLINE_PASSWORD = "rest/doorlock/offline-password-key/create";//更改离线密码
    public static final String LOGOUT_OFFLINE_PASSWORD = "rest/doorlock/offline-password-key/create";//注销离线密码
    public static final String CREATE_OFFLINE_PASSWORD = "rest/doorlock/offline-password/create";//生成离线密码
    public static final String SEND_OFFLINE_PASSWORD = "rest/doorlock/offline-password-key/create";//下发离线密码
    public static final String REMOTE_UNLOCK = "rest/doorlock/remote-unlock";//远程开门
    public static final String UNLOCK_RECORD = "rest/lock/unlock-record/list";//开门记录
    public static final String REGULATE_TIME = "rest/doorlock/calibrate-time";//网关校准时间
    public static final String AMEND_GATEWAY_NAME = "rest/gateway/update";//修改网关名称
    public static final String DELETE_POWER = "rest/powerswitch/unregister";//删除电源继电器
    public static final String SET_POWER_SWITCH = "rest/powerswitch/save-powerswitch-batch-settings";//设置电源开关
    public static final String QUERY_POWER_SWITCH = "rest/powerswitch/get-powerswitch-batch-settings";//查询电源开关
    public static final String REMOTE_POWER_ON = "rest/powerswitch/remote-poweron";//远程打开电源
    public static final String REMOTE_POWER_OFF = "rest/powerswitch/remote-poweroff";//远程关闭电源
    /**
     * Same string as QUERY_SWITCH_RESULT. queryRemoteOnResult, queryRemoteOffResult and
     * querySwitchResult all post here, parsing into two different beans.
     */
    public static final String QUERY_REMOTE_RESULT = "rest/powerswitch/query-operation-status";//查询远程开关电源结果
    public static final String QUERY_SWITCH_RESULT = "rest/powerswitch/query-operation-status";//查询开关电源结果
    public static final String QUERY_SWITCH_STATUS = "rest/powerswitch/query-status";//查询电源状态
    public static final String REGISTER_POWER = "rest/powerswitch/register";//注册电源
    public static final String GET_POWER_INFO = "rest/powerswitch/list";//获取电源设备列表
    /**
     * getPowerTodayData and getPowerUseInfoData both parse their replies into PowerUseInfoBean, so
     * any field added for one report is present for the other.
     */
    public static final String POWER_SWITCH_TODAY_INFO = "rest/powerswitch/report/today-details";//电源当天使用详情
    public static final String POWER_SWITCH_USE_INFO = "rest/powerswitch/report/daily-details-2";//电源每日使用详情

    /**
     * These account paths start with public/, like LOGIN, LOGOUT and REFRESH_TOKEN. Project,
     * device, room and check-in paths start with rest/ or /rest/.
     */
    public static final String REGISTER = "public/rest/user/project-admin/register";//注册
    public static final String REGISTER_CODE = "public/rest/user/register/project-admin/get-verification-code";//注册验证码
    public static final String RESET_CODE = "public/rest/user/reset-password/project-admin/get-verification-code";//重置密码验证码
    public static final String RESET_PASSWORD = "public/rest/user/reset-password/project-admin/by-sms-verification-code";//重置密码
    public static final String REGISTER_HOTEL = "rest/project/create";//创建项目
    public static final String SERVICE_SWITCH = "rest/serviceswitch/register";//注册服务开关
    public static final String ADD_LOCK = "rest/doorlock/register/manual-upload-info/list";//注册锁
    /**
     * The segment is camel-case powerSwitch. URL paths are case-sensitive, so this differs from
     * the lowercase powerswitch paths above.
     */
    public static final String ADD_POWER_SWITCH = "rest/powerSwitch/register/manual-upload-info/list";//注册电源
    public static final String CHECKIN = "rest/pms/checkin/create";//入住
    public static final String QUERY_USER = "rest/user/user-belongsto-admin/list";//查询管理员下属用户
    public static final String ROOM_LIST = "rest/place/room/portal-list";//房源列表
    public static final String DELETE_ROOM = "rest/place/room/delete";//删除房源
    public static final String SET_ROOM = "rest/place/room/change";//设置房间
    public static final String QUERY_REAL_TIME_STATE = "rest/doorlock/query-state";//获取实时门锁信息
    public static final String FINGERPRINT = "rest/doorlock/key/fingerprint/start";//启动录指纹
    public static final String CHANGE_FINGERPRINT = "rest/doorlock/key/fingerprint/update";//修改指纹
    public static final String DELETE_FINGERPRINT = "rest/doorlock/key/fingerprint/delete";//删除指纹
    /**
     * Leading '/' like FACTORY_CODE; see the note there on how Retrofit resolves it.
     */
    public static final String CARD_INFO = "/rest/card/info";//识别卡号
    public static final String CHECKIN_SEND_OFFLINE_CARD = "rest/pms/checkin/card/issue";//签入发送离线卡片
    /**
     * The replies for CHECKIN_SEND_ONLINE_PASSOWRD, CHECKIN_SEND_ONLINE_CARD and
     * CHECKIN_SEND_QRCODE all parse into CheckInOnlinePasswordBean, while offline card issue uses
     * its own bean.
     */
    public static final String CHECKIN_SEND_ONLINE_PASSOWRD = "rest/pms/checkin/online-password/issue";//签入发送在线密码
    public static final String CHECKIN_SEND_ONLINE_CARD = "rest/pms/checkin/online-card/issue";//签入发送在线卡片
    public static final String CHECKIN_SEND_QRCODE = "rest/pms/checkin/qrcode/issue";//签入发送二维码
    public static final String CHECK_EMPTY_ROOM = "rest/pms/room/emptyroomlist";//查询房间空置状态
    public static final String CHECK_IN_KEY_LIST = "/rest/pms/checkin/room-checkin-record/doorlock/key/list";//签入房间用户列表
    public static final String RETURN_KEY = "/rest/pms/checkin/room-checkin-record/doorlock/key/return";//归还钥匙
    public static final String DELETE_CARD = "rest/pms/checkin/card/delete";//删除房卡
    public static final String CHECKOUT = "rest/pms/checkin/room-checkin-record/return";//取消入住
    /**
     * Same endpoint as QUERY_LOCK_STATUS; see the note there.
     */
    public static final String QUERY_UNLOCK_STATUS = "rest/doorlock/query-operation-status";//获取开门结果
    public static final String ROOM_STATUS = "rest/place/room/batch-get-status";//查询房源状态
    /**
     * Same string as ROOM_LOCK_OPEN_MODE_STATUS, so both constants name one endpoint and must be
     * edited together to stay aligned.
     */
    public static final String ROOM_BATTERY_SIGNAL = "rest/doorlock/query-lock-battery";//网关查询电池和信号强度
    public static final String ROOM_LOCK_OPEN_MODE_STATUS = "rest/doorlock/query-lock-battery";//网关查询锁状态
    public static final String ADD_CARD = "rest/pms/checkin/room-checkin-record/increase-required-number";//增加房卡数量
    public static final String CHECKIN_RESEND_KEY = "rest/doorlock/key/resend-command";//签入用户重新激活
}
