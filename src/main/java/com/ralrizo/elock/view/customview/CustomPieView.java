/*
 * Custom view that draws a 24-hour dial: pie wedges for time spans, an outer circle, 24 tick marks
 * and labels every three hours. setAngleList turns detail beans into angle maps through
 * AngleUtils, and onDraw paints each map as a blue or grey wedge. Sizes are pt converted to
 * pixels, and the wedges, circle and labels line up only when the view is 600 pt square, its
 * default size.
 */
package com.ralrizo.elock.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.PowerUseInfoBean;
import com.ralrizo.elock.util.AngleUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 时钟 自定义view
 */
public class CustomPieView extends View {

    private Paint bluePaint;
    private Paint grayPaint;
    private Paint circlePaint;
    private Paint numberPaint;

    /**
     * Fallback size used by measure when the spec is not EXACTLY; 600 pt matches the fixed drawing
     * coordinates.
     */
    private int DEFAULT_MIN_WIDTH = AdaptScreenUtils.pt2Px(300 * 2);
    /**
     * Each map holds startAngle and sweepAngle in degrees plus a paint flag, where 1 selects
     * bluePaint and any other value grayPaint.
     */
    private List<HashMap<String, Float>> angleList = new ArrayList<>();

    public CustomPieView(Context context) {
        super(context);
        initPaint();
    }

    public CustomPieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    /**
     * 初始化角度数据
     *
     * @param detailsListBeans
     */
    public void setAngleList(List<PowerUseInfoBean.DataBean.DetailsListBean> detailsListBeans) {
        // Clearing first replaces the data rather than appending to it; nothing here invalidates,
        // so the new wedges show on the next draw.
        angleList.clear();
        angleList.addAll(AngleUtils.getPieDataList(detailsListBeans));
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        //外圆
        circlePaint = new Paint();
        circlePaint.setColor(ValuesUtils.getColor(R.color.color_e74c3c));//颜色
        circlePaint.setStyle(Paint.Style.STROKE);//空心
        circlePaint.setAntiAlias(true);//抗锯齿
        circlePaint.setStrokeWidth(AdaptScreenUtils.pt2Px(3));//宽
        //数字
        numberPaint = new Paint();
        numberPaint.setColor(ValuesUtils.getColor(R.color.color_e74c3c));//颜色
        numberPaint.setStyle(Paint.Style.FILL);//实心
        numberPaint.setAntiAlias(true);
        numberPaint.setStrokeWidth(AdaptScreenUtils.pt2Px(2));//宽
        numberPaint.setTextSize(AdaptScreenUtils.pt2Px(30));
        //使用中的时间段
        bluePaint = new Paint();
        bluePaint.setColor(ValuesUtils.getColor(R.color.color_4C7BFF));//颜色
        bluePaint.setStyle(Paint.Style.FILL);//实心
        bluePaint.setAntiAlias(true);
        bluePaint.setStrokeWidth(AdaptScreenUtils.pt2Px(2));//宽
        //未使用时间段
        grayPaint = new Paint();
        grayPaint.setColor(ValuesUtils.getColor(R.color.color_E1E1E1));//颜色
        grayPaint.setStyle(Paint.Style.FILL);//实心
        grayPaint.setAntiAlias(true);
        grayPaint.setStrokeWidth(AdaptScreenUtils.pt2Px(2));//宽
    }

    /**
     * EXACTLY takes the spec size, AT_MOST takes the smaller of the default and the limit, and
     * UNSPECIFIED keeps the default; a default of 600 px under an AT_MOST limit of 500 px gives
     * 500.
     */
    private int measure(int origin) {
        int result = DEFAULT_MIN_WIDTH;
        int specMode = MeasureSpec.getMode(origin);
        int specSize = MeasureSpec.getSize(origin);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (angleList != null) {
            // A 360 pt square from 120 to 480 pt, which is radius 180 pt about (300, 300) pt,
            // matching the outer circle only when the view's centre is at 300 pt.
            RectF oval = new RectF(AdaptScreenUtils.pt2Px(120), AdaptScreenUtils.pt2Px(120), AdaptScreenUtils.pt2Px(480), AdaptScreenUtils.pt2Px(480));
            for (int i = 0; i < angleList.size(); i++) {
                // useCenter true closes each arc through the centre as a wedge; the Float values
                // are unboxed, so every map needs all three keys.
                canvas.drawArc(oval, angleList.get(i).get("startAngle"), angleList.get(i).get("sweepAngle"),
                        true, angleList.get(i).get("paint") ==1 ? bluePaint : grayPaint);
            }

            int width = getWidth();
            int centerX = width / 2;
            float floatcenterX = centerX;
            int height = getHeight();
            int centerY = height / 2;
            float floatcenterY = centerY;
            canvas.drawCircle(floatcenterX, floatcenterY, AdaptScreenUtils.pt2Px(180), circlePaint);//外圆
            // Each tick runs from the circle's top edge at 120 pt inward to 135 pt; 24 rotations
            // of 15 degrees sum to 360, so the labels below draw unrotated.
            for (int i = 0; i < 24; i++) {
                canvas.drawLine(floatcenterX, AdaptScreenUtils.pt2Px(120), floatcenterX, AdaptScreenUtils.pt2Px(135), circlePaint);
                canvas.rotate(360 / 24, floatcenterX, floatcenterY);
            }

            //数字
            //0
            canvas.drawText("0", centerX - AdaptScreenUtils.pt2Px(10), AdaptScreenUtils.pt2Px(105), numberPaint);

            //3
            canvas.drawText("3", width - AdaptScreenUtils.pt2Px(160), centerY - AdaptScreenUtils.pt2Px(135), numberPaint);

            //6
            canvas.drawText("6", width - AdaptScreenUtils.pt2Px(105), centerY + AdaptScreenUtils.pt2Px(10), numberPaint);

            //9
            canvas.drawText("9", width - AdaptScreenUtils.pt2Px(160), height - AdaptScreenUtils.pt2Px(145), numberPaint);

            //12
            canvas.drawText("12", centerX - AdaptScreenUtils.pt2Px(15), height - AdaptScreenUtils.pt2Px(80), numberPaint);

            //15
            canvas.drawText("15", AdaptScreenUtils.pt2Px(130), height - AdaptScreenUtils.pt2Px(145), numberPaint);

            //18
            canvas.drawText("18", AdaptScreenUtils.pt2Px(70), centerY + AdaptScreenUtils.pt2Px(10), numberPaint);

            //21
            canvas.drawText("21", AdaptScreenUtils.pt2Px(130), centerY - AdaptScreenUtils.pt2Px(135), numberPaint);
        }

    }
}
