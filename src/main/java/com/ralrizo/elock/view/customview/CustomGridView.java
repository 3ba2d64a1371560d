/*
 * Grid view that draws a light grey 3-pixel border grid over its children after they are drawn. It
 * infers the column count from the first child's width. Each child gets right and bottom lines,
 * each row's first child also gets a left line, and only children whose index is below a row value
 * read from the application object get a top line.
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
 * 带分割线的gridview
 */
public class CustomGridView extends GridView {

    private Paint paint;

    public CustomGridView(Context context) {
        super(context);
        initPaint();
    }

    public CustomGridView(Context context, AttributeSet attrs) {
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
        // Children are drawn first so the lines land on top of them.
        super.dispatchDraw(canvas);
        View view = getChildAt(0);
        // Before layout the first child has zero width, and returning here avoids dividing by it
        // below.
        if (view == null || view.getWidth() == 0) {
            return;
        }
        // For example, a 1080-pixel grid with 360-pixel children gives 3 columns, and integer
        // division drops any leftover width.
        int columnCount = getWidth() / view.getWidth();//一行能显示多少个view,由这个view宽度决定
        int count = getChildCount();
        // Indices cover only the children currently attached, not adapter positions.
        for (int i = 0; i < count; i++) {

            View childAt = getChildAt(i);
            if (childAt != null) {
                if (i < MyApplication.getInstance().getGrisViewRows()) {// 前面的几个子项在顶部画一条线..
                    canvas.drawLine(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getTop(), paint);
                }
                if (i % columnCount == 0) {// 每行第一个,补画左边的框..
                    canvas.drawLine(childAt.getLeft(), childAt.getTop(), childAt.getLeft(), childAt.getBottom(), paint);
                }
                canvas.drawLine(childAt.getRight(), childAt.getTop(), childAt.getRight(), childAt.getBottom(), paint);// 每个孩子的右边线
                canvas.drawLine(childAt.getLeft(), childAt.getBottom(), childAt.getRight(), childAt.getBottom(), paint);// 每个孩子的下边线
            }
        }
    }
}
