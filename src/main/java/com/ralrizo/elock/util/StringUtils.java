/*
 * Converts device numbers between raw bytes, decimal strings and byte-reversed hex, and maps
 * numeric record, unlock and card codes to localized labels. ByteArrayToHexString and str2HexStr
 * apply the same pair-by-pair byte reversal in opposite directions. The label methods read string
 * resources through ValuesUtils and return an empty string for any code they do not list, so
 * callers never get null.
 */
package com.ralrizo.elock.util;

import com.ralrizo.elock.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 将字节数组变成16进制字符串，再将16进制字符串变成单片机编号。
     *
     * @param data 字节数组
     * @return 单片机编号
     */
    public static String ByteArrayToHexString(byte[] data) {
        // Each byte becomes two hex characters, so the string length is always even. An empty
        // array leaves device_id empty, and the parse below then throws NumberFormatException.
        char[] out = new char[data.length << 1];

       char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
               'A', 'B', 'C', 'D', 'E', 'F'};

        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking with 0xF0 before the unsigned shift discards sign extension, so the index
            // stays within 0..15. For example, byte 0xAB (-85) gives index 10, which is 'A'.
            out[j++] = DIGITS_UPPER[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS_UPPER[0x0F & data[i]];
        }

        String hexDevice = new String(out);
        String device_id = "";
        if (hexDevice.length() == 7) {
            hexDevice = "0" + hexDevice;
        }
        if(hexDevice.length() % 2 == 0)  {
            // 按字节倒序拼接
            for(int i = 1 ; i < (hexDevice.length()/2+1);i++ ) {
                // Pairs are taken from the end. Bytes 12 34 56 78 give "78563412", which the parse
                // turns into decimal 2018915346.
                device_id += hexDevice.substring(hexDevice.length()-i*2,hexDevice.length()-(i-1)*2);
            }
        }else {
            for(int i = 1 ; i < (hexDevice.length()/2+2);i++ ) {
                if(i==(hexDevice.length()/2+1)) {
                    device_id += hexDevice.substring(1);
                }else {
                    device_id += hexDevice.substring(hexDevice.length()-i*2,hexDevice.length()-(i-1)*2);

                }
            }
        }

        //finalDevice_id为单片机编号
        long finalDevice_id = Long.parseLong(device_id,16);
        // The parse fails above Long.MAX_VALUE. It throws for more than eight bytes, or for eight
        // bytes whose last byte is 0x80 or higher.
        return String.valueOf(finalDevice_id);
    }

    /**
     * 十进制字符串转为按字节倒序的16进制字符串
     */
    public static String str2HexStr(String str) {
        // These stay empty when str is null, so a null input returns an empty string.
        String hexDevice = "";
        String device_id = "";
        if (str != null) {
            // Long.toHexString gives lower-case digits with no leading zeros, so the length can be
            // odd. A non-numeric str throws NumberFormatException, and a negative one gives 16
            // two's-complement digits.
            hexDevice = Long.toHexString(Long.parseLong(str));
            //7位数补0变为8位数
            if(hexDevice.length() == 7){
                hexDevice = "0"+hexDevice;
            }
            if(hexDevice.length() % 2 == 0)  {
                // 按字节倒序拼接
                for(int i = 1 ; i < (hexDevice.length()/2+1);i++ ) {
                    // For input 305419896 the hex is "12345678", and reading pairs from the end
                    // gives "78563412".
                    device_id += hexDevice.substring(hexDevice.length()-i*2,hexDevice.length()-(i-1)*2);
                }
            }else {
                for(int i = 1 ; i < (hexDevice.length()/2+2);i++ ) {
                    if(i==(hexDevice.length()/2+1)) {
                        // On the last pass the single leading digit is padded into a full byte.
                        // For 291 (hex "123") the passes append "23" and then "01", giving "2301".
                        device_id += "0" + hexDevice.substring(0, 1);
                    }else {
                        device_id += hexDevice.substring(hexDevice.length()-i*2,hexDevice.length()-(i-1)*2);

                    }
                }
            }
        }
        return device_id.toUpperCase();
    }

    /**
     * Codes 0 and 10 share the unknown label. Any unlisted code, such as 4 or a negative value,
     * returns an empty string.
     */
    public static String transform(int method_type) {
        if (method_type == 8) {
            return ValuesUtils.getString(R.string.door_record_tv_remote);

        }  else if(method_type ==6){
            return ValuesUtils.getString(R.string.door_record_tv_online_password);
        }else if(method_type ==5){
             return ValuesUtils.getString(R.string.door_record_tv_offline_password);
        }else if(method_type ==3){
            return ValuesUtils.getString(R.string.door_record_tv_online_card);
        }else if(method_type ==2){
            return ValuesUtils.getString(R.string.door_record_tv_offline_card);
        }else if(method_type ==1){
             return ValuesUtils.getString(R.string.door_record_tv_key);
        }else if(method_type ==0||method_type == 10){
           return ValuesUtils.getString(R.string.door_record_tv_unknown);
        }else if (method_type == 7){
              return ValuesUtils.getString(R.string.door_record_tv_qrCode);
        }else if (method_type == 9){
            return ValuesUtils.getString(R.string.door_record_tv_fingerprint);
        }
        return "";
    }

    /**
     * cardType and accessType are read only when unLockType is 2. Any unLockType outside 0..3
     * returns an empty string.
     */
    public static String transformText(int unLockType, int cardType, int accessType) {
        String typeText = "";
        if (unLockType == 0){
            typeText = ValuesUtils.getString(R.string.power_switch_item_tv_unKnow);
        }else if (unLockType == 1){
            typeText = ValuesUtils.getString(R.string.power_switch_item_tv_back_lock);
        }else if (unLockType == 2){//卡
            // A cardType of 1 chooses the online label whatever accessType is. For any other
            // cardType, accessType values outside 2..5 fall back to the offline-card label.
            if (cardType == 1){
                typeText = ValuesUtils.getString(R.string.power_switch_item_tv_card_online);
            }else{
                //权限房间里的房间卡权限
                if (accessType == 2) {
                    typeText = ValuesUtils.getString(R.string.power_switch_item_tv_card_room);
                } else if(accessType ==3) {
                    typeText = ValuesUtils.getString(R.string.power_switch_item_tv_card_total);
                } else if(accessType ==4) {
                    typeText = ValuesUtils.getString(R.string.power_switch_item_tv_card_building);
                } else if(accessType ==5) {
                    typeText = ValuesUtils.getString(R.string.power_switch_item_tv_card_floor);
                } else {
                    typeText = ValuesUtils.getString(R.string.power_switch_item_tv_card_offline);
                }

            }
        }else if (unLockType == 3){
            typeText =ValuesUtils.getString(R.string.power_switch_item_tv_remote);
        }

        return typeText;
    }

    /**
     * Only codes 3, 8, 11, 13, 14 and 15 have labels.
     */
    public static String transformCardInfo(int cardAccess) {
        String CardInfoString = "";
        if (cardAccess == 3){
            CardInfoString = ValuesUtils.getString(R.string.checkIn_tv_offline_card_auth);
        }else if (cardAccess == 8){
            CardInfoString = ValuesUtils.getString(R.string.checkIn_tv_offline_card_admin);
        }else if (cardAccess == 11){
            CardInfoString = ValuesUtils.getString(R.string.checkIn_tv_offline_card_time);
        }else if (cardAccess == 13){
            CardInfoString = ValuesUtils.getString(R.string.checkIn_tv_offline_card_set);
        }else if (cardAccess == 14){
            CardInfoString = ValuesUtils.getString(R.string.checkIn_tv_offline_card_building);
        }else if (cardAccess == 15){
            CardInfoString = ValuesUtils.getString(R.string.checkIn_tv_offline_card_floor);
        }

        return CardInfoString;
    }
    /**
     * Returns true as soon as one ASCII digit is found anywhere, so "abc1" gives true and "" gives
     * false. The pattern is compiled again on every call.
     */
    public static boolean isContainNumber(String company) {//判断一个字符串是否含有数字
        boolean flag = false;
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(company);
        if (m.find()) flag = true;
        return flag;
    }

}
