/*
 * Builds a bottom-anchored dialog with a cancel/confirm bar and three equal-width WheelViews,
 * filled through the setPicker overloads. In linked mode the lists are nested by index: the middle
 * list is options2[left], the right list is options3[left][middle], and a wheel's release rebuilds
 * the columns after it through updateMiddle and updateRight. Confirm dismisses the dialog and then
 * reports all three current indices. Selecting before setPicker is undone, because setting an
 * adapter re-clamps each index and with no adapter every index is 0.
 */
package com.quarero.baselibrary.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.baselibrary.widget.pickerview.adapter.ArrayWheelAdapter;
import com.quarero.baselibrary.widget.pickerview.lib.WheelView;

import java.util.List;

/**
 * 底部弹出的一至三列滚轮选择框，列之间可联动（后一列的数据随前一列的选中项变化），
 * 点"确定"后把各列选中的序号交给监听器
 */
public class OptionsPickerView<T> extends Dialog {

    private final WheelView leftWheel;
    private final WheelView middleWheel;
    private final WheelView rightWheel;
    /**
     * Left, middle and right in order, so loops can pair each wheel with the matching entry of an
     * argument array.
     */
    private final WheelView[] wheels;

    private List<List<T>> linkedOptions2;
    private List<List<List<T>>> linkedOptions3;
    /**
     * Set only by the four-argument setPicker; the three-list form clears it.
     */
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    /**
     * @param cancelable 点击框外是否关闭
     */
    public OptionsPickerView(Context context, boolean cancelable) {
        super(context);
        // The title is removed before setContentView, as the platform requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(cancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView submit = button(context, "确定", Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheelBox = new LinearLayout(context);
        wheelBox.setOrientation(LinearLayout.HORIZONTAL);
        leftWheel = new WheelView(context);
        middleWheel = new WheelView(context);
        rightWheel = new WheelView(context);
        wheels = new WheelView[]{leftWheel, middleWheel, rightWheel};
        for (WheelView wheel : wheels) {
            wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelBox);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // Anchors the dialog at the bottom, full screen width and only as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before reporting; the wheels keep their indices, and a hidden wheel
                // still reports whatever index it holds.
                dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(leftWheel.getCurrentItem(), middleWheel.getCurrentItem(),
                            rightWheel.getCurrentItem());
                }
            }
        });
        leftWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    // Keeps the middle wheel's current index, clamped to the new list, rather than
                    // resetting it to 0.
                    updateMiddle(middleWheel.getCurrentItem());
                }
            }
        });
        middleWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    updateRight(rightWheel.getCurrentItem());
                }
            }
        });
    }

    private static TextView button(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        // 12 dp of padding, e.g. 36 px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(gravity);
        button.setText(text);
        button.setTextColor(Color.rgb(0x33, 0x99, 0xff));
        return button;
    }

    /**
     * 单列
     */
    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    /**
     * 互不联动的三列
     */
    public void setPicker(List<T> options1, List<T> options2, List<T> options3) {
        // Clears any linked data so later wheel releases don't rebuild these independent columns.
        linkage = false;
        linkedOptions2 = null;
        linkedOptions3 = null;
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
            // A null list hides its wheel but still gets an empty adapter, so that wheel's index
            // becomes 0.
            wheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 两列，第二列随第一列变化
     */
    public void setPicker(List<T> options1, List<List<T>> options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    /**
     * 三列，linkage为true时第二列随第一列、第三列随前两列变化
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3, boolean linkage) {
        this.linkage = linkage;
        this.linkedOptions2 = options2;
        this.linkedOptions3 = options3;
        // Setting the adapter keeps the left index, clamped to the new first list.
        leftWheel.setAdapter(new ArrayWheelAdapter<>(options1));
        middleWheel.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        rightWheel.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        // Fills the middle column from the current left row with index 0, then the right column
        // with its index clamped; this runs even when linkage is false, though then later releases
        // won't refresh them.
        updateMiddle(0);
    }

    private void updateMiddle(int select) {
        if (linkedOptions2 == null) {
            return;
        }
        int left = leftWheel.getCurrentItem();
        // A left index beyond the outer list gives a null list, which shows an empty middle
        // column.
        List<T> list = left < linkedOptions2.size() ? linkedOptions2.get(left) : null;
        middleWheel.setAdapter(new ArrayWheelAdapter<>(list));
        middleWheel.setCurrentItem(select);
        // The middle changed, so the right column is rebuilt for the new left/middle pair.
        updateRight(rightWheel.getCurrentItem());
    }

    private void updateRight(int select) {
        if (linkedOptions3 == null) {
            return;
        }
        int left = leftWheel.getCurrentItem();
        int middle = middleWheel.getCurrentItem();
        List<T> list = null;
        // Both indices are range-checked against the nested lists; an out-of-range pair leaves the
        // right column empty.
        if (left < linkedOptions3.size() && middle < linkedOptions3.get(left).size()) {
            list = linkedOptions3.get(left).get(middle);
        }
        rightWheel.setAdapter(new ArrayWheelAdapter<>(list));
        rightWheel.setCurrentItem(select);
    }

    public void setSelectOptions(int option1) {
        leftWheel.setCurrentItem(option1);
        if (linkage) {
            // Linked single selection resets the middle to 0 and rebuilds the right, since the old
            // middle index may not fit the new row.
            updateMiddle(0);
        }
    }

    public void setSelectOptions(int option1, int option2) {
        leftWheel.setCurrentItem(option1);
        if (linkage) {
            updateMiddle(option2);
        } else {
            // Unlinked columns are independent, so the index is only clamped to the middle list.
            middleWheel.setCurrentItem(option2);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setSelectOptions(option1, option2);
        if (linkage) {
            // updateMiddle already rebuilt the right column; this rebuild applies the requested
            // right index.
            updateRight(option3);
        } else {
            rightWheel.setCurrentItem(option3);
        }
    }

    /**
     * 各列选中项后面显示的单位，例如 "年","月","日"
     */
    public void setLabels(String... labels) {
        // Extra labels are ignored, missing ones leave earlier labels in place, and a null array
        // changes nothing.
        for (int i = 0; i < wheels.length && labels != null && i < labels.length; i++) {
            wheels[i].setLabel(labels[i]);
        }
    }

    /**
     * 各列宽度（像素），0表示占满剩余宽度
     */
    public void setWheelViewWidth(int left, int middle, int right) {
        int[] widths = {left, middle, right};
        for (int i = 0; i < wheels.length; i++) {
            // Relies on the LinearLayout.LayoutParams given when the wheels were added in the
            // constructor.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wheels[i].getLayoutParams();
            params.width = widths[i];
            // Example: (200, 0, 0) fixes the left wheel at 200 px and splits the remaining width
            // equally between the other two.
            params.weight = widths[i] > 0 ? 0 : 1;
            wheels[i].setLayoutParams(params);
        }
    }

    public void setWheelViewWeight(int left, int middle, int right) {
        int[] weights = {left, middle, right};
        for (int i = 0; i < wheels.length; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wheels[i].getLayoutParams();
            params.width = 0;
            // Width 0 with a weight shares the row in proportion; e.g. 1, 2, 1 gives the middle
            // wheel half the width.
            params.weight = weights[i];
            wheels[i].setLayoutParams(params);
        }
    }

    /**
     * @param left   左列的左边距
     * @param middle 中列的左边距
     * @param right  右列的左边距
     * @param end    右列的右边距
     */
    public void setWheelViewHorizontalMargin(int left, int middle, int right, int end) {
        int[] margins = {left, middle, right};
        for (int i = 0; i < wheels.length; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wheels[i].getLayoutParams();
            params.leftMargin = margins[i];
            // Only the last wheel gets a right margin; the others' right margins are reset to 0.
            params.rightMargin = i == wheels.length - 1 ? end : 0;
            wheels[i].setLayoutParams(params);
        }
    }

    public WheelView getLeftWheelView() {
        return leftWheel;
    }

    public WheelView getMiddleWheelView() {
        return middleWheel;
    }

    public WheelView getRightWheelView() {
        return rightWheel;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}
