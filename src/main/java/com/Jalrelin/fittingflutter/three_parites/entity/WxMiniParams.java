/*
 * Holds the target of one WeChat mini program launch. WeChatHelper.launchMiniProgram copies the
 * id, the path and the launch mode into its request.
 */
package com.Jalrelin.fittingflutter.three_parites.entity;

public class WxMiniParams {

    private int launchMode; // 小程序打开类型，正式版，测试版和体验版
    private String miniId; // 小程序id
    private String path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页

    /**
     * A primitive, so a launch mode that was never set reads as 0.
     */
    public int getLaunchMode() {
        return launchMode;
    }

    public String getMiniId() {
        if (null == miniId) {
            return "";
        }
        return miniId;
    }

    /**
     * A null path becomes "", and that empty path is what goes into the launch request.
     */
    public String getPath() {
        if (null == path) {
            return "";
        }
        return path;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public void setPath(String path) {
        this.path = path;
    }
    private String wxAppId;

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
    public String getWxAppId() {
        if (wxAppId == null) {
            return "";
        }
        return wxAppId;
    }

}
