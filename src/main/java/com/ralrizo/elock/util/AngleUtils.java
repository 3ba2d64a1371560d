package com.ralrizo.elock.util;

import com.ralrizo.elock.bean.PowerUseInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Angles of the 24-hour dial that CustomPieView draws: 0 o'clock at the top, clockwise, 15
 * degrees an hour.
 */
public class AngleUtils {

    private static final float MILLIS_PER_DEGREE = 24 * 60 * 60 * 1000f / 360f;

    /**
     * The pie of one day's power-switch use: first the whole dial in the unused colour, then one
     * slice in the in-use colour for each row, from its start time to its end time (local time of
     * day; a row across midnight wraps past 0 o'clock).
     *
     * @param detailsListBeans the use rows
     * @return entries with "startAngle" and "sweepAngle" in degrees as drawArc takes them, and
     * "paint" 1 for a slice in use, 0 for the unused dial
     */
    public static List<HashMap<String, Float>> getPieDataList(List<PowerUseInfoBean.DataBean.DetailsListBean> detailsListBeans) {
        List<HashMap<String, Float>> list = new ArrayList<>();
        list.add(getAngle(-90f, 360f, 0f));
        for (int i = 0; i < detailsListBeans.size(); i++) {
            long startTime = detailsListBeans.get(i).getStartTime();
            long endTime = detailsListBeans.get(i).getEndTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            long timeOfDay = ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60L
                    + calendar.get(Calendar.SECOND)) * 1000L + calendar.get(Calendar.MILLISECOND);
            list.add(getAngle(timeOfDay / MILLIS_PER_DEGREE - 90f, (endTime - startTime) / MILLIS_PER_DEGREE, 1f));
        }
        return list;
    }

    private static HashMap<String, Float> getAngle(float startAngle, float sweepAngle, float paint) {
        HashMap<String, Float> map = new HashMap<>();
        map.put("startAngle", startAngle);
        map.put("sweepAngle", sweepAngle);
        map.put("paint", paint);
        return map;
    }
}
