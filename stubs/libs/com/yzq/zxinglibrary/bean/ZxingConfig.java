// Stand-in for the QR scanner library com.yzq.zxinglibrary (not served by any registry here): the
// scan settings passed to CaptureActivity as the "zxingConfig" extra. Only the setters the app
// calls.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Settings of a camera scan (sound, vibration, bar codes, colours of the scan frame as colour
 * resources, scanning the whole picture or only the frame). The stand-in CaptureActivity has no
 * camera, so it carries them without using them.
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep;
    private boolean shake;
    private boolean decodeBarCode;
    private int reactColor;
    private int frameLineColor;
    private int scanLineColor;
    private boolean fullScreenScan;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
