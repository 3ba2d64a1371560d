package com.ralrizo.elock.interfaces;

/**
 * Single callback for a finished async task, whose result arrives as a String.
 */
public interface IAsyncTaskListener {

    //异步任务完成后的结果回调
    void onCompleteCallBack(String result);

}
