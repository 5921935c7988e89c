/*
 * Reuses the city zoom viewer but takes its pictures from the ImgListBean items in the
 * "cityPicList" extra. It keeps each item's image URL in order.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import com.Jalrelin.fitting.user.entities.discover.ImgListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页中的图片放大查看（openImageBox / previewImg）：与城市美图同一放大页，图片取自 cityPicList，从第 index 张开始
 */
public class H5Pic extends zoomingPicActivityforcity1 {

    @Override
    protected List<String> getPictures() {
        List<String> urls = new ArrayList<>();
        for (ImgListBean picture : (List<ImgListBean>) getIntent().getSerializableExtra("cityPicList")) {
            urls.add(picture.getImgUrl());
        }
        return urls;
    }
}
