/*
 * Grid view that always measures its height as tall as its full content, so all items are laid out
 * at once rather than scrolled.
 */
package com.ralrizo.elock.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomElvGridView extends GridView {

    public CustomElvGridView(Context context) {
        super(context);
    }

    public CustomElvGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomElvGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度使用足够大的AT_MOST,让GridView展开显示全部内容
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits, and a larger value would spill into them.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
