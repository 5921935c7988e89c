package com.journeyapps.barcodescanner.p;

import android.graphics.Rect;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 预览尺寸计算策略
 */
public abstract class PreviewScalingStrategy {
    private static final String TAG = PreviewScalingStrategy.class.getSimpleName();

    /**
     * 给定自定义的缩放方式，返回所有预设的尺寸，并将其打分
     * 按评分逆序排序
     *
     * @param sizes 预览尺寸
     * @param viewfinderSize 取景框尺寸
     * @return A sorted (most desirable first) list of sizes.
     */
    public List<com.journeyapps.barcodescanner.Size> getBestPreviewOrder(List<com.journeyapps.barcodescanner.Size> sizes, final com.journeyapps.barcodescanner.Size viewfinderSize) {
        if (viewfinderSize == null) {
            // Just return the input list
            return sizes;
        }
        Collections.sort(sizes, new Comparator<com.journeyapps.barcodescanner.Size>() {
            @Override
            public int compare(com.journeyapps.barcodescanner.Size a, com.journeyapps.barcodescanner.Size b) {

                // Higher score sorts first
                float scaledA = getScore(a, viewfinderSize);
                float scaledB = getScore(b, viewfinderSize);

                return Float.compare(scaledB, scaledA);
            }
        });
        return sizes;
    }

    /**
     * 计算缩放后
     * 对所有预览尺寸进行逆序比较
     * 选择最大的缩放比最优
     *
     * @param sizes 预览尺寸
     * @param viewfinderSize 可视尺寸
     * @return The size that offers the best scaling.  (规模提供了最好的扩展)
     */
    public com.journeyapps.barcodescanner.Size getBestPreviewSize(List<com.journeyapps.barcodescanner.Size> sizes, com.journeyapps.barcodescanner.Size viewfinderSize) {
        List<com.journeyapps.barcodescanner.Size> rotatedStrategy = getBestPreviewOrder(sizes, viewfinderSize);
        Log.i(TAG, "Viewfinder size: " + viewfinderSize);
        Log.i(TAG, "Preview in order of preference: " + rotatedStrategy);

        return rotatedStrategy.get(0);
    }

    /**
     * 不同的策略管理不同的缩放
     *
     * @param size 预览尺寸
     * @param viewfinderSize 可视尺寸
     * @return A score, 0.0 (bad) - 1.0 (good).
     */
    protected float getScore(com.journeyapps.barcodescanner.Size size, com.journeyapps.barcodescanner.Size viewfinderSize) {
        return 0.5f;
    }

    /**
     * 返回显示预览的左上角
     *
     * @param previewSize 预览尺寸
     * @param viewfinderSize 可视尺寸
     * @return The framing rectangle to use with the view.
     */
    public abstract Rect scalePreview(com.journeyapps.barcodescanner.Size previewSize, com.journeyapps.barcodescanner.Size viewfinderSize);
}
