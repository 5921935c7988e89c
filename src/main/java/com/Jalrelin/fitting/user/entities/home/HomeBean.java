/*
 * Holds server, API and app version settings: service and API hosts with their versions and Git
 * versions, the iOS and Android versions, the update status, description, link and target Android
 * version, a shop service host, an icon name and the GDK clear time. Only the getters for
 * IconName, FitAppShopServiceHost and GDKTimeOfClear replace null with an empty string; the rest
 * return the stored value, which may be null. Every value is a string, so version comparison and
 * link handling are left to callers.
 */
package com.Jalrelin.fitting.user.entities.home;

public class HomeBean {

    private String GDKTimeOfClear; //清除GDK时间
    private String ServiceHost;//服务器 ip
    private String ServiceVersion;
    private String ServiceGitVersion; //服务器Git版本
    private String ApiHost;
    private String ApiVersion;
    private String ApiGitVersion;
    private String IOSVersion;
    private String AndroidVersion;
    /**
     * UpdateStatus is a string that nothing here interprets, so the meaning of each status value
     * lives in the code that reads it.
     */
    private String UpdateStatus;
    private String UpdateDesc;
    private String UpdateUrl;
    private String UpdateAndroidVersion;
    private String Version;
    private String FitAppShopServiceHost;
    private String IconName;

    public String getIconName() {
        // Falls back to "" so callers can test for emptiness or build paths without a null check;
        // the two getters after this one do the same.
        return IconName == null ? "" : IconName;
    }

    public void setIconName(String iconName) {
        // Setters with a lowercase parameter assign the capitalised field directly; the names
        // differ in case, so no this. prefix is needed.
        IconName = iconName;
    }

    public String getFitAppShopServiceHost() {
        return FitAppShopServiceHost == null ? "" : FitAppShopServiceHost;
    }

    public void setFitAppShopServiceHost(String fitAppShopServiceHost) {
        FitAppShopServiceHost = fitAppShopServiceHost;
    }

    public String getGDKTimeOfClear() {
        return GDKTimeOfClear == null ? "" : GDKTimeOfClear;
    }

    public void setGDKTimeOfClear(String GDKTimeOfClear) {
        this.GDKTimeOfClear = GDKTimeOfClear;
    }

    public String getUpdateAndroidVersion() {
        // From here on, getters return the raw field, so callers must handle null.
        return UpdateAndroidVersion;
    }

    public void setUpdateAndroidVersion(String updateAndroidVersion) {
        UpdateAndroidVersion = updateAndroidVersion;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getServiceHost() {
        return ServiceHost;
    }

    public void setServiceHost(String ServiceHost) {
        this.ServiceHost = ServiceHost;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    public String getServiceGitVersion() {
        return ServiceGitVersion;
    }

    public void setServiceGitVersion(String ServiceGitVersion) {
        this.ServiceGitVersion = ServiceGitVersion;
    }

    public String getApiHost() {
        return ApiHost;
    }

    public void setApiHost(String ApiHost) {
        this.ApiHost = ApiHost;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public void setApiVersion(String ApiVersion) {
        this.ApiVersion = ApiVersion;
    }

    public String getApiGitVersion() {
        return ApiGitVersion;
    }

    public void setApiGitVersion(String ApiGitVersion) {
        this.ApiGitVersion = ApiGitVersion;
    }

    public String getIOSVersion() {
        return IOSVersion;
    }

    public void setIOSVersion(String IOSVersion) {
        this.IOSVersion = IOSVersion;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String AndroidVersion) {
        this.AndroidVersion = AndroidVersion;
    }

    public String getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(String UpdateStatus) {
        this.UpdateStatus = UpdateStatus;
    }

    public String getUpdateDesc() {
        return UpdateDesc;
    }

    public void setUpdateDesc(String UpdateDesc) {
        this.UpdateDesc = UpdateDesc;
    }
}
