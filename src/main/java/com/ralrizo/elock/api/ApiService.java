package com.ralrizo.elock.api;

import com.ralrizo.elock.bean.AddCardBean;
import com.ralrizo.elock.bean.AddDeviceBean;
import com.ralrizo.elock.bean.CardInfoBean;
import com.ralrizo.elock.bean.ChangeKeyBean;
import com.ralrizo.elock.bean.CheckInBean;
import com.ralrizo.elock.bean.CheckInKeyListBean;
import com.ralrizo.elock.bean.CheckInOfflineCardBean;
import com.ralrizo.elock.bean.CheckInOnlinePasswordBean;
import com.ralrizo.elock.bean.CheckInRecordBean;
import com.ralrizo.elock.bean.CheckOutBean;
import com.ralrizo.elock.bean.CreateOfflinePasswordBean;
import com.ralrizo.elock.bean.DeleteCardBean;
import com.ralrizo.elock.bean.DeleteDeviceBean;
import com.ralrizo.elock.bean.DeleteKeyBean;
import com.ralrizo.elock.bean.EmptyRoomBean;
import com.ralrizo.elock.bean.FactoryBean;
import com.ralrizo.elock.bean.FingerprintBean;
import com.ralrizo.elock.bean.GatewayListBean;
import com.ralrizo.elock.bean.GatewayNameBean;
import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.bean.LockModeBean;
import com.ralrizo.elock.bean.LockRealStatusBean;
import com.ralrizo.elock.bean.LoginBean;
import com.ralrizo.elock.bean.LogoutBean;
import com.ralrizo.elock.bean.PowerInfoBean;
import com.ralrizo.elock.bean.PowerUseInfoBean;
import com.ralrizo.elock.bean.QueryGatewayBean;
import com.ralrizo.elock.bean.QueryLockStatusBean;
import com.ralrizo.elock.bean.QueryPowerSettingBean;
import com.ralrizo.elock.bean.QueryRemoteResultBean;
import com.ralrizo.elock.bean.QuerySwitchResultBean;
import com.ralrizo.elock.bean.QuerySwitchStatusBean;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.bean.QueryUserBean;
import com.ralrizo.elock.bean.RealTimeStateBean;
import com.ralrizo.elock.bean.RecordUserBean;
import com.ralrizo.elock.bean.RefreshGatewayBean;
import com.ralrizo.elock.bean.RegisterBean;
import com.ralrizo.elock.bean.RegisterDeviceBean;
import com.ralrizo.elock.bean.RegisterGatewayBean;
import com.ralrizo.elock.bean.RegisterHotelBean;
import com.ralrizo.elock.bean.RemotePowerBean;
import com.ralrizo.elock.bean.RemoteUnlockBean;
import com.ralrizo.elock.bean.ResendKeyBean;
import com.ralrizo.elock.bean.ResetPasswordBean;
import com.ralrizo.elock.bean.ReturnKeyBean;
import com.ralrizo.elock.bean.RoomInfoBean;
import com.ralrizo.elock.bean.RoomListBean;
import com.ralrizo.elock.bean.RoomNumberBean;
import com.ralrizo.elock.bean.SavePowerSettingBean;
import com.ralrizo.elock.bean.SendOfflinePasswordBean;
import com.ralrizo.elock.bean.SendOnlineCardBean;
import com.ralrizo.elock.bean.SendOnlinePasswordBean;
import com.ralrizo.elock.bean.SendQrcodeBean;
import com.ralrizo.elock.bean.SetRoomBean;
import com.ralrizo.elock.bean.SwitchHotelBean;
import com.ralrizo.elock.bean.UnlockRecordBean;
import com.ralrizo.elock.bean.VerificationCodeBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 接口服务
 */

public interface ApiService {
    //登录
    @POST(ApiManage.LOGIN)
    Call<LoginBean> getLoginData(@Body RequestBody params);

    //退出登录
    @POST(ApiManage.LOGOUT)
    Call<LogoutBean> getLogoutData(@Body RequestBody params);

    //刷新Token
    @POST(ApiManage.REFRESH_TOKEN)
    Call<RegisterBean> refreshToken();

    //获取所有酒店
    @POST(ApiManage.HOTEL_LIST)
    Call<HotelListBean> getAllHotelData(@Body RequestBody params);

    //获取所有房间
    @POST(ApiManage.ROOM_LIST)
    Call<RoomListBean> getAllRoomData(@Body RequestBody params);

    //修改设备名称
    @POST(ApiManage.AMEND_GATEWAY_NAME)
    Call<GatewayNameBean> getAmendNameData(@Body RequestBody params);

    //网关校准时间
    @POST(ApiManage.REGULATE_TIME)
    Call<GatewayNameBean> getRegulateTimeData(@Body RequestBody params);

    //远程开门
    @POST(ApiManage.REMOTE_UNLOCK)
    Call<RemoteUnlockBean> getRemoteUnlockData(@Body RequestBody params);

    //获取房源编号
    @POST(ApiManage.ROOM_NUMBER_INFO)
    Call<RoomNumberBean> getRoomNumberData(@Body RequestBody params);

    //开门记录
    @POST(ApiManage.UNLOCK_RECORD)
    Call<UnlockRecordBean> getUnlockRecordData(@Body RequestBody params);

    //添加门锁
    @POST(ApiManage.REGISTER_LOCK)
    Call<RegisterDeviceBean> getRegisterLockData(@Body RequestBody params);

    //添加电源
    @POST(ApiManage.REGISTER_POWER)
    Call<RegisterDeviceBean> getRegisterPowerData(@Body RequestBody params);

    //删除设备
    @POST(ApiManage.DELETE_LOCK)
    Call<DeleteDeviceBean> getDeleteLockData(@Body RequestBody params);

    //获取锁信息
    @POST(ApiManage.GET_ROOM_INFO)
    Call<RoomInfoBean> getRoomInfo(@Body RequestBody params);

    //获取电源信息
    @POST(ApiManage.GET_POWER_INFO)
    Call<PowerInfoBean> getPowerInfo(@Body RequestBody params);

    //设置常开常关
    @POST(ApiManage.SET_OPEN_MODE)
    Call<LockModeBean> getSetOpenMode(@Body RequestBody params);

    //设置电源开关
    @POST(ApiManage.SET_POWER_SWITCH)
    Call<SavePowerSettingBean> setPowerSwitchSetting(@Body RequestBody params);

    //查询电源开关
    @POST(ApiManage.QUERY_POWER_SWITCH)
    Call<QueryPowerSettingBean> queryPowerSwitchSetting(@Body RequestBody params);

    //设置远程上闩
    @POST(ApiManage.REMOTE_LATCH)
    Call<LockModeBean> getRemoteLatch(@Body RequestBody params);

    //设置远程缩闩
    @POST(ApiManage.REMOTE_UNLATCH)
    Call<LockModeBean> getRemoteUnlatch(@Body RequestBody params);

    //关闭常开常关
    @POST(ApiManage.CLOSE_OPEN_MODE)
    Call<LockModeBean> getCloseOpenMode(@Body RequestBody params);

    //远程开电源
    @POST(ApiManage.REMOTE_POWER_ON)
    Call<RemotePowerBean> remotePowerOn(@Body RequestBody params);

    //远程关电源
    @POST(ApiManage.REMOTE_POWER_OFF)
    Call<RemotePowerBean> remotePowerOff(@Body RequestBody params);

    //获取电源远程查询结果
    @POST(ApiManage.QUERY_REMOTE_RESULT)
    Call<QueryRemoteResultBean> queryRemoteOnResult(@Body RequestBody params);

    //获取电源远程查询结果
    @POST(ApiManage.QUERY_REMOTE_RESULT)
    Call<QueryRemoteResultBean> queryRemoteOffResult(@Body RequestBody params);

    //获取电源查询结果
    @POST(ApiManage.QUERY_SWITCH_RESULT)
    Call<QuerySwitchResultBean> querySwitchResult(@Body RequestBody params);

    //获取电源状态
    @POST(ApiManage.QUERY_SWITCH_STATUS)
    Call<QuerySwitchStatusBean> querySwitchStatus(@Body RequestBody params);

    //删除电源继电器
    @POST(ApiManage.DELETE_POWER)
    Call<DeleteDeviceBean> getDeletePowerData(@Body RequestBody params);

    //更改在线密码
    @POST(ApiManage.CHANGE_ONLINE_PASSWORD)
    Call<ChangeKeyBean> changeOnlinePassword(@Body RequestBody params);

    //获取出厂码
    @POST(ApiManage.FACTORY_CODE)
    Call<FactoryBean> getFactoryCodeData(@Body RequestBody params);

    //下发在线卡
    @POST(ApiManage.SEND_ONLINE_CARD)
    Call<SendOnlineCardBean> getSendOnlineCardData(@Body RequestBody params);

    //更改在线卡
    @POST(ApiManage.CHANGE_ONLINE_CARD)
    Call<ChangeKeyBean> changeOnlineCard(@Body RequestBody params);

    //删除在线卡
    @POST(ApiManage.DELETE_ONLINE_CARD)
    Call<DeleteKeyBean> deleteOnlineCard(@Body RequestBody params);

    //删除在线密码
    @POST(ApiManage.DELETE_ONLINE_PASSWORD)
    Call<DeleteKeyBean> deleteOnlinePassword(@Body RequestBody params);

    //删除二维码
    @POST(ApiManage.DELETE_QRCODE)
    Call<DeleteKeyBean> deleteQrCode(@Body RequestBody params);

    //注销离线密码
    @POST(ApiManage.LOGOUT_OFFLINE_PASSWORD)
    Call<DeleteKeyBean> logoutOfflinePassword(@Body RequestBody params);

    //生成离线密码
    @POST(ApiManage.CREATE_OFFLINE_PASSWORD)
    Call<CreateOfflinePasswordBean> createOfflinePassword(@Body RequestBody params);

    //发送离线密码
    @POST(ApiManage.SEND_OFFLINE_PASSWORD)
    Call<SendOfflinePasswordBean> getSendOfflinePasswordData(@Body RequestBody params);

    //更改离线密码
    @POST(ApiManage.CHANGE_OFFLINE_PASSWORD)
    Call<ChangeKeyBean> changeOfflinePassword(@Body RequestBody params);

    //发送二维码
    @POST(ApiManage.SEND_QRCODE)
    Call<SendQrcodeBean> getSendRQcodeData(@Body RequestBody params);

    //更改二维码
    @POST(ApiManage.CHANGE_QRCODE)
    Call<ChangeKeyBean> changeQrCode(@Body RequestBody params);

    //发送在线密码
    @POST(ApiManage.SEND_ONLINE_PASSWORD)
    Call<SendOnlinePasswordBean> getSendOnlinePasswordData(@Body RequestBody params);

    //查询锁的状态
    @POST(ApiManage.QUERY_LOCK_STATUS)
    Call<LockRealStatusBean> queryLockRealStatus(@Body RequestBody params);

    //查询发送在线密码锁开关状态
    @POST(ApiManage.QUERY_LOCK_STATUS)
    Call<QueryLockStatusBean> getSendOnlinePasswordLockStatus(@Body RequestBody params);

    //获取开门结果
    @POST(ApiManage.QUERY_UNLOCK_STATUS)
    Call<QueryUnlockStatusBean> queryUnlockStatus(@Body RequestBody params);

    //删除房卡
    @POST(ApiManage.DELETE_CARD)
    Call<DeleteCardBean> getDeleteCardData(@Body RequestBody params);

    //查询电源使用
    @POST(ApiManage.POWER_SWITCH_USE_INFO)
    Call<PowerUseInfoBean> getPowerUseInfoData(@Body RequestBody params);

    //查询电源当天使用
    @POST(ApiManage.POWER_SWITCH_TODAY_INFO)
    Call<PowerUseInfoBean> getPowerTodayData(@Body RequestBody params);

    //删除房源
    @POST(ApiManage.DELETE_ROOM)
    Call<DeleteDeviceBean> getDeleteRoomData(@Body RequestBody params);

    //刷新网关
    @POST(ApiManage.REFRESH_GATEWAY)
    Call<RefreshGatewayBean> refreshGateway(@Body RequestBody params);

    //查询网关状态
    @POST(ApiManage.GATEWAY_STATUS)
    Call<QueryGatewayBean> queryGatewayStatus(@Body RequestBody params);

    //获取网关
    @POST(ApiManage.GATEWAY_LIST)
    Call<GatewayListBean> getGatewayList(@Body RequestBody params);

    //获取用户列表
    @POST(ApiManage.KEY_LIST)
    Call<KeyListBean> getKeyListData(@Body RequestBody params);

    //获取通行记录用户
    @POST(ApiManage.RECORD_USER)
    Call<RecordUserBean> getRecordUserData(@Body RequestBody params);

    //获取通行记录
    @POST(ApiManage.CHECKIN_RECORD)
    Call<CheckInRecordBean> getCheckInRecordData(@Body RequestBody params);

    //查询管理员下属用户
    @POST(ApiManage.QUERY_USER)
    Call<QueryUserBean> getQueryUserData(@Body RequestBody params);

    //选择酒店
    @POST(ApiManage.SELECT_HOTEL)
    Call<SwitchHotelBean> switchHotel(@Body RequestBody params);

    //查询房间空置状态
    @POST(ApiManage.CHECK_EMPTY_ROOM)
    Call<EmptyRoomBean> checkEmptyRoomStatus(@Body RequestBody params);

    //设置房间
    @POST(ApiManage.SET_ROOM)
    Call<SetRoomBean> setRoomInfo(@Body RequestBody params);

    //实时状态
    @POST(ApiManage.QUERY_REAL_TIME_STATE)
    Call<RealTimeStateBean> getRealTimeState(@Body RequestBody params);

    //启动录指纹
    @POST(ApiManage.FINGERPRINT)
    Call<FingerprintBean> getOpenFingerprintData(@Body RequestBody params);

    //修改指纹
    @POST(ApiManage.CHANGE_FINGERPRINT)
    Call<ChangeKeyBean> changeFingerprint(@Body RequestBody params);

    //删除指纹
    @POST(ApiManage.DELETE_FINGERPRINT)
    Call<DeleteKeyBean> deleteFingerprint(@Body RequestBody params);

    //获取卡信息
    @POST(ApiManage.CARD_INFO)
    Call<CardInfoBean> getCardInfoData(@Body RequestBody params);

    //注册
    @POST(ApiManage.REGISTER)
    Call<RegisterBean> getRegisterData(@Body RequestBody params);

    //获取注册验证码
    @POST(ApiManage.REGISTER_CODE)
    Call<VerificationCodeBean> getRegisterVerificationCode(@Body RequestBody params);

    //获取重置验证码
    @POST(ApiManage.RESET_CODE)
    Call<VerificationCodeBean> getResetVerificationCode(@Body RequestBody params);

    //重置密码
    @POST(ApiManage.RESET_PASSWORD)
    Call<ResetPasswordBean> getResetPasswordData(@Body RequestBody params);

    //注册酒店
    @POST(ApiManage.REGISTER_HOTEL)
    Call<RegisterHotelBean> getRegisterHotelData(@Body RequestBody params);

    //注册网关
    @POST(ApiManage.REGISTER_GATEWAY)
    Call<RegisterGatewayBean> registerGateway(@Body RequestBody params);

    //注册服务开关
    @POST(ApiManage.SERVICE_SWITCH)
    Call<RegisterDeviceBean> getRegisterServiceData(@Body RequestBody params);

    //获取可添加锁的列表
    @POST(ApiManage.ADD_LOCK)
    Call<AddDeviceBean> getAddLockData(@Body RequestBody params);

    //获取可添加电源列表
    @POST(ApiManage.ADD_POWER_SWITCH)
    Call<AddDeviceBean> getAddPowerSwitchData(@Body RequestBody params);

    //入住
    @POST(ApiManage.CHECKIN)
    Call<CheckInBean> getCheckInData(@Body RequestBody params);

    //签入发送离线卡片
    @POST(ApiManage.CHECKIN_SEND_OFFLINE_CARD)
    Call<CheckInOfflineCardBean> getCheckInOfflineCardData(@Body RequestBody params);

    //签入发送在线密码
    @POST(ApiManage.CHECKIN_SEND_ONLINE_PASSOWRD)
    Call<CheckInOnlinePasswordBean> getCheckInOnlinePasswordData(@Body RequestBody params);

    //签入发送在线卡
    @POST(ApiManage.CHECKIN_SEND_ONLINE_CARD)
    Call<CheckInOnlinePasswordBean> getCheckInOnlineCardData(@Body RequestBody params);

    //签入发送二维码
    @POST(ApiManage.CHECKIN_SEND_QRCODE)
    Call<CheckInOnlinePasswordBean> getCheckInQrCodeData(@Body RequestBody params);

    //签入用户获取锁列表
    @POST(ApiManage.CHECK_IN_KEY_LIST)
    Call<CheckInKeyListBean> getCheckInKeyListData(@Body RequestBody params);

    //取消签入用户
    @POST(ApiManage.RETURN_KEY)
    Call<ReturnKeyBean> getReturnKeyData(@Body RequestBody params);

    //取消入住
    @POST(ApiManage.CHECKOUT)
    Call<CheckOutBean> getCheckOutData(@Body RequestBody params);

    //增加房卡数量
    @POST(ApiManage.ADD_CARD)
    Call<AddCardBean> getAddCardData(@Body RequestBody params);

    //重新激活按键
    @POST(ApiManage.CHECKIN_RESEND_KEY)
    Call<ResendKeyBean> getResendKeyData(@Body RequestBody params);
}
