/*
 * Grid view that overlays a border grid on its children and gives each child a background. The
 * first column of the bottom row gets a rounded bottom-left shape, the last cell gets a rounded
 * bottom-right shape only when the last row is full, and all others get a click selector. Each
 * draw pass recomputes these from the first child's width and the child count.
 */
package com.ralrizo.elock.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;

/**
 * 带分割线和圆角背景的gridview
 */
public class CustomGridView2 extends GridView {

    private Paint paint;

    public CustomGridView2(Context context) {
        super(context);
        initPaint();
    }

    public CustomGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(this.getContext().getResources().getColor(R.color.color_E1E1E1));//颜色
        paint.setStrokeWidth(3);//宽
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        View view = getChildAt(0);
        if (view == null || view.getWidth() == 0) {
            return;
        }
        int columnCount = getWidth() / view.getWidth();//一行能显示多少个view,由这个view宽度决定
        int count = getChildCount();
        // lastRowCount is the count in an unfilled last row (0 when full) and remainder the empty
        // cells after it; e.g. 3 columns and 7 children give lastRowCount = 1, remainder = 2.
        int lastRowCount = count % columnCount;
        int remainder = columnCount - lastRowCount;

        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                canvas.drawLine(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getTop(), paint);
                // num is child i's 1-based column modulo the column count, so 0 marks a row's last
                // column; with 3 columns, i = 0, 1, 2 give 1, 2, 0.
                int num = (i + 1) % columnCount;
                // 不是每行最后一个,补充竖画一条线..
                if ((num != 0)) {
                    canvas.drawLine(childAt.getRight(), childAt.getTop(), childAt.getRight(), childAt.getBottom(), paint);
                }

                // i + columnCount >= count means no child sits below; with 3 columns and 7
                // children only i = 6 takes this branch.
                if (num == 1 && (i + columnCount >= count)) {
                    setChildBackground(getChildAt(i), R.drawable.grid_left_buttom_shape);
                } else if ((num == 0) && (i + columnCount >= count) && (lastRowCount == 0)) {
                    setChildBackground(getChildAt(i), R.drawable.grid_right_buttom_shape);
                } else {
                    setChildBackground(getChildAt(i), R.drawable.grid_bg_click_selector);
                }
                // 最后一行不满时,为上一行下方没有子项的格子补画下边线
                if (lastRowCount != 0 && remainder > 0 && i + remainder == count - lastRowCount) {
                    canvas.drawLine(childAt.getLeft(), childAt.getBottom(), childAt.getRight(), childAt.getBottom(), paint);
                    remainder--;
                }
            }
        }
    }

    /**
     * 背景变了才设置: setBackground 会让子项重绘, 每次绘制都设置会使 gridview 不停地重绘
     */
    private void setChildBackground(View child, int resId) {
        // The tag holds the last resource id applied; an untagged child returns null, which never
        // equals, so its first pass always sets a background.
        if (!Integer.valueOf(resId).equals(child.getTag(R.id.grid_bg_res))) {
            child.setTag(R.id.grid_bg_res, resId);
            child.setBackground(MyApplication.getInstance().getApplicationContext().getResources().getDrawable(resId));
        }
    }
}
