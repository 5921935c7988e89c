/*
 * Holds one preview entry: an int Index, a ShareGid string and a list of ImageUrlsBean items, each
 * carrying an image type and URL, a Video string, an int Duration and an int Sort. Getters return
 * the stored references as they are, with no copying and no null defaults, so a caller reading
 * ImageUrls must handle null itself.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

public class PreviewImageBean {
    private int Index;
    private String ShareGid;
    /**
     * Null until setImageUrls runs; the list passed in is kept as the same reference, so later
     * changes to it show through here.
     */
    private List<ImageUrlsBean> ImageUrls;

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getShareGid() {
        return ShareGid;
    }

    public void setShareGid(String shareGid) {
        ShareGid = shareGid;
    }

    public List<ImageUrlsBean> getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(List<ImageUrlsBean> imageUrls) {
        ImageUrls = imageUrls;
    }
    /**
     * Static nested, so items can be created without an outer PreviewImageBean instance.
     */
    public static class ImageUrlsBean {
        private String ImageType;
        private String ImageUrl;
        private String Video;
        private int Duration;
        private int Sort;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getImageType() {
            return ImageType;
        }

        public void setImageType(String imageType) {
            ImageType = imageType;
        }

        public String getVideo() {
            return Video;
        }

        public void setVideo(String video) {
            Video = video;
        }

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int duration) {
            Duration = duration;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }
    }
}
