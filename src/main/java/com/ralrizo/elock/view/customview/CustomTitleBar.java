/*
 * Title bar that inflates a fixed layout into itself and sets up its left image button, left text,
 * title and right button from XML attributes. Visibility and text are applied once during
 * inflation. Clicks on the two buttons are forwarded to a registered TitleOnClickListener, and
 * setTitleText can change the title later.
 */
package com.ralrizo.elock.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrizo.elock.R;

public class CustomTitleBar extends LinearLayout {

    private ImageButton title_bar_left_btn;
    private TextView title_bar_left_tv;
    private TextView title_bar_title_tv;
    private Button title_bar_right_btn;
    private RelativeLayout title_bar_relative_layout;

    private String titleText;
    private String leftTvText;
    private String rightBtnText;
    private boolean isShowLeftBtn;
    private boolean isShowLeftText;
    private boolean isShowTitleTv;
    private boolean isShowRightBtn;
    private int leftResId;
    private int backgroundResId;
    private TitleOnClickListener titleOnClickListener;

    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnTitleClickListener(TitleOnClickListener titleOnClickListener) {
        this.titleOnClickListener = titleOnClickListener;
    }

    public void setTitleText(CharSequence title) {
        // Relies on the view found during inflation, which only the attrs constructor performs.
        title_bar_title_tv.setText(title);
    }

    public CustomTitleBar(Context context) {
        // This constructor skips initView, so the child view fields stay null.
        super(context);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true the returned view is this bar itself, so the lookups below search
        // the inflated children.
        View titleBarView = LayoutInflater.from(context).inflate(R.layout.titlebar_layout, this, true);

        title_bar_relative_layout = titleBarView.findViewById(R.id.title_bar_relative_layout);
        title_bar_left_btn = titleBarView.findViewById(R.id.title_bar_left_btn);
        title_bar_left_tv = titleBarView.findViewById(R.id.title_bar_left_tv);
        title_bar_title_tv = titleBarView.findViewById(R.id.title_bar_title_tv);
        title_bar_right_btn = titleBarView.findViewById(R.id.title_bar_right_btn);

        //资源库属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        // Left button, left text and title default to visible and the right button to hidden; -1
        // marks an absent image or background resource.
        isShowLeftBtn = typedArray.getBoolean(R.styleable.CustomTitleBar_left_btn_visible, true);
        leftResId = typedArray.getResourceId(R.styleable.CustomTitleBar_left_btn_src, -1);
        isShowLeftText = typedArray.getBoolean(R.styleable.CustomTitleBar_left_tv_visible, true);
        leftTvText = typedArray.getString(R.styleable.CustomTitleBar_left_tv_text);
        isShowTitleTv = typedArray.getBoolean(R.styleable.CustomTitleBar_title_visible, true);
        titleText = typedArray.getString(R.styleable.CustomTitleBar_title_text);
        isShowRightBtn = typedArray.getBoolean(R.styleable.CustomTitleBar_right_btn_visible, false);
        rightBtnText = typedArray.getString(R.styleable.CustomTitleBar_right_btn_text);
        backgroundResId = typedArray.getResourceId(R.styleable.CustomTitleBar_bar_background, -1);

        // Recycled only after the last attribute read, since the array cannot be used once
        // recycled.
        typedArray.recycle();
        //设置
        title_bar_left_btn.setVisibility(isShowLeftBtn ? View.VISIBLE : View.INVISIBLE);
        if (leftResId != -1) {
            title_bar_left_btn.setImageResource(leftResId);
        }
        title_bar_left_tv.setVisibility(isShowLeftText ? View.VISIBLE : View.INVISIBLE);
        // A null text leaves whatever text the layout file set.
        if (leftTvText != null) {
            title_bar_left_tv.setText(leftTvText);
        }
        title_bar_title_tv.setVisibility(isShowTitleTv ? View.VISIBLE : View.INVISIBLE);
        if (titleText != null) {
            title_bar_title_tv.setText(titleText);
        }
        title_bar_right_btn.setVisibility(isShowRightBtn ? View.VISIBLE : View.INVISIBLE);
        if (rightBtnText != null) {
            title_bar_right_btn.setText(rightBtnText);
        }
        if (backgroundResId != -1) {
            title_bar_relative_layout.setBackgroundResource(backgroundResId);
        }
        title_bar_left_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags come only from XML, so a button hidden in XML never forwards clicks,
                // even if it is shown later through setVisibility.
                if (isShowLeftBtn && titleOnClickListener != null) {
                    titleOnClickListener.onLeftClick();
                }
            }
        });
        title_bar_right_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowRightBtn && titleOnClickListener != null) {
                    titleOnClickListener.onRightClick();
                }
            }
        });
    }

    /**
     * Callbacks for the two title bar buttons; implementers must supply both.
     */
    public interface TitleOnClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
