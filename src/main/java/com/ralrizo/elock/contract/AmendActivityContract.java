/*
 * Declares the Model-View-Presenter contract for editing or deleting one issued key. The Model
 * holds the key's holder, room, card number, phone, lock and validity bounds as longs, and
 * requests change, delete and lock-status queries through IHttpCallBackListener callbacks. It also
 * converts between milliseconds, Calendar, Date and display strings. The Presenter fills the key's
 * text views, handles the amend and cancel buttons and the end-time picker, and offers
 * removeHandler.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.AmendActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;

public interface AmendActivityContract {

    interface View{

    }

    interface Model{

        String getHolder();

        void setHolder(String holder);

        /**
         * holderId is a String here, unlike the int of the same name in SendQrcodeBean.DataBean,
         * so values passed between the two need a conversion.
         */
        String getHolderId();

        void setHolderId(String holderId);

        String getRoom() ;

        void setRoom(String room);

        String getCardNumber();

        void setCardNumber(String cardNumber);

        int getKeyId();

        void setKeyId(int keyId);

        long getValidStart();

        void setValidStart(long validStart);

        long getValidUntil();

        void setValidUntil(long validUntil);

        String getPhoneCountry();

        void setPhoneCountry(String phoneCountry);

        String getPhoneNumber();

        void setPhoneNumber(String phoneNumber) ;

        int getLockId();

        void setLockId(int lockId);

        String getLockHardwareId();

        void setLockHardwareId(String lockHardwareId) ;

        String getOperationId();

        void setOperationId(String operationId);

        int getOperationType();

        void setOperationType(int operationType);

        /**
         * type is a String while operationType and showType are ints. They are separate fields,
         * and the contract keeps no link between them.
         */
        String getType() ;

        void setType(String type);

        int getShowType();

        void setShowType(int showType);

        boolean isCanOpenAntilock();

        void setCanOpenAntilock(boolean canOpenAntilock);

        int getQueryTime();

        void setQueryTime(int queryTime);

        void getDeleteKeyData(IHttpCallBackListener iHttpCallBackListener);

        void getChangeKeyData(IHttpCallBackListener iHttpCallBackListener);

        void queryLockStatus(IHttpCallBackListener iHttpCallBackListener);

        Calendar getCalendar(long millis);

        String endDate2String(Date date);

        String getTimeDate(long millis);

    }

    interface Presenter{

        void titleBarListener(CustomTitleBar titleBar, AmendActivity amendActivity);

        void initTextView(AmendActivity amendActivity,TextView keyTypeTextView, TextView keyIdTextView,
                          TextView startTimeTextView, TextView endTimeTextView);

        void amendBtnOnClickListener(Context context, Button button, TextView tip);

        void removeHandler();

        /**
         * Unlike amendBtnOnClickListener, this method also receives the end-time TextView.
         */
        void cancelBtnOnClickListener(Context context, Button button, TextView endTimeTextView,
                                      TextView tip);

        void endTimeTvOnClickListener(Context context, TextView endTimeTextView,
                                      TextView tip);

    }


}
