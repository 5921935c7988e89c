/*
 * Wraps an existing view with a loading overlay. The target is swapped out of its parent for a
 * FrameLayout that holds the target and, on top of it, a vertical LinearLayout with this view, two
 * icons and a text, all hidden. Only constructors given a target build the overlay, through setup,
 * which calls buildLoadingLayout once.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadGifView extends View{
    private Context context;
    private View target;
    //包裹加载控件的垂直布局
    private LinearLayout contentLayout;
    private ImageView iconView;
    private ImageView extraIconView;
    private TextView textView;
    private ViewGroup parentGroup;
    //目标控件在父布局中的下标
    private int childIndex=0;
    private int style;
    private LinearLayout.LayoutParams wrapParams;
    private AnimationDrawable frameAnimation;
    //构造函数
    //xml中定义初始化
    public LoadGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When inflated from XML, setup is skipped, so no overlay is built and every view field stays
     * null.
     */
    public LoadGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * The time argument is passed on to setup, where it becomes the style field.
     */
    public LoadGifView(Context context, AttributeSet attrs, int defStyle, View
            target, int time, int offset) {
        super(context, attrs, defStyle);
        setup(context, target, time);
    }
    /**
     * Passes the small-progress-with-title attribute as defStyle and 0 as time, so style ends up
     * 0.
     */
    public LoadGifView(Context context, View target) {
        this(context,null,android.R.attr.progressBarStyleSmallTitle,target,0,0);
    }
    private void setup(Context context, View target, int style){
        this.context= context;
        this.target = target;
        this.style = style;
        if (this.target!= null){
            buildLoadingLayout(this.target);
        }
    }

    //创建动态布局显示加载动画
    private void buildLoadingLayout(View target) {
        //1、创建根据wrap_content的LayoutParams
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        iconView = new ImageView(context);
        iconView.setLayoutParams(lp);
        iconView.setVisibility(View.GONE);
        extraIconView = new ImageView(context);
        extraIconView.setLayoutParams(lp);
        extraIconView.setVisibility(View.GONE);

        //提示文本
        textView = new TextView(context);
        textView.setLayoutParams(lp);
        textView.setPadding(5,5,5,5);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setVisibility(View.GONE);

        this.setLayoutParams(lp);

        // 生成一个包含目标控件的父FrameLayout
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewParent parent = target.getParent();

        FrameLayout container = new FrameLayout(context);

        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(params);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(10, 10, 10, 10);
        contentLayout.setGravity(Gravity.CENTER);



        // The target must already sit in a ViewGroup; with no parent the cast yields null and
        // indexOfChild throws.
        parentGroup = (ViewGroup) parent;
        childIndex = parentGroup.indexOfChild(target);
        // The target is removed first because a view may have only one parent; adding it to the
        // container while it is still attached would throw.
        parentGroup.removeView(target);

        // The container takes the target's old slot and size: a target at index 2 leaves the
        // container at index 2 with the target's layout params.
        parentGroup.addView(container, childIndex, params);
        container.addView(target);

        contentLayout.addView(this);
        contentLayout.addView(iconView);
        contentLayout.addView(extraIconView);
        contentLayout.addView(textView);

        container.addView(contentLayout);

        this.setBackgroundColor(0x00000000);
        //初始隐藏进度
        contentLayout.setVisibility(GONE);
        parentGroup.invalidate();
    }
}
