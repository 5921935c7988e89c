/*
 * Models a response whose payload is a list of groups, each with an id, a title and a list of
 * modules; each module carries display fields, a sort number, a click command for the apps and
 * optional module data pointing at article entries. Data is read from the outer wrapper through
 * getObjectData(), then each group's getModules(), then per module getAppCommandJson() or
 * getModuleData(). Lists and nested objects are returned as stored, so a missing list is null
 * rather than empty; only isUserLogin and SmallAppPathValue get an empty-string default in their
 * getters.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;

import java.util.List;
import java.util.Map;

public class GetModulesBean {

    /**
     * Typed as the member class Exception declared below, which shadows java.lang.Exception inside
     * this class, so it holds only a message.
     */
    private Exception Exception;

    /**
     * Primitive flag that reads false when never set.
     */
    private boolean HasException;
    /**
     * Ordered list of groups; getObjectData hands back this same list reference, so changes a
     * caller makes to it are visible through the bean.
     */
    private List<ObjectDataBean> ObjectData;
    private String ServiceVersion;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        ServiceVersion = serviceVersion;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean hasException) {
        HasException = hasException;
    }

    /**
     * Inner, non-static class: an instance needs an enclosing GetModulesBean, and it is a
     * different type from the same-named class in GetMatchingWebpageBean.
     */
    public class Exception {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }


    public List<ObjectDataBean> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(List<ObjectDataBean> objectData) {
        ObjectData = objectData;
    }


    public static class ObjectDataBean {

        private String Gid;
        private String Title;
        private List<ModulesBean> Modules;

        public String getGid() {
            return Gid;
        }

        public void setGid(String gid) {
            Gid = gid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public List<ModulesBean> getModules() {
            return Modules;
        }

        public void setModules(List<ModulesBean> modules) {
            Modules = modules;
        }

        /**
         * One entry inside a group; its Gid and Title share the group fields' names but belong to
         * the module itself.
         */
        public static class ModulesBean {
            private String ModuleCode;
            private String Gid;
            private String Title;
            private String Abstract;
            private String IconUrl;
            /**
             * Primitive int, so a module without a sort value gets 0 and ties with any module
             * explicitly given 0; nothing in this class orders the list, so callers sort by this
             * value themselves if they need an order.
             */
            private int Sort;
            private AppCommandJsonBean AppCommandJson;
            private ModuleDataBean ModuleData;

            public ModuleDataBean getModuleData() {
                return ModuleData;
            }

            public void setModuleData(ModuleDataBean moduleData) {
                ModuleData = moduleData;
            }

            public String getModuleCode() {
                return ModuleCode;
            }

            public void setModuleCode(String moduleCode) {
                ModuleCode = moduleCode;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String gid) {
                Gid = gid;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getAbstract() {
                return Abstract;
            }

            public void setAbstract(String anAbstract) {
                Abstract = anAbstract;
            }

            public String getIconUrl() {
                return IconUrl;
            }

            public void setIconUrl(String iconUrl) {
                IconUrl = iconUrl;
            }

            public int getSort() {
                return Sort;
            }

            public void setSort(int sort) {
                Sort = sort;
            }

            public AppCommandJsonBean getAppCommandJson() {
                return AppCommandJson;
            }

            public void setAppCommandJson(AppCommandJsonBean appCommandJson) {
                AppCommandJson = appCommandJson;
            }

            /**
             * Both fields reuse the article entry type from PagedArticleListBean, so changes to
             * that type change what this holder can carry; either stays null unless set.
             */
            public static class ModuleDataBean {
                private PagedArticleListBean.ObjectDataBean.ReturnObjectBean FirstArticle;
                private PagedArticleListBean.ObjectDataBean.ReturnObjectBean FirstBlog;

                public PagedArticleListBean.ObjectDataBean.ReturnObjectBean getFirstBlog() {
                    return FirstBlog;
                }

                public void setFirstBlog(PagedArticleListBean.ObjectDataBean.ReturnObjectBean firstBlog) {
                    FirstBlog = firstBlog;
                }

                public PagedArticleListBean.ObjectDataBean.ReturnObjectBean getFirstArticle() {
                    return FirstArticle;
                }

                public void setFirstArticle(PagedArticleListBean.ObjectDataBean.ReturnObjectBean firstArticle) {
                    FirstArticle = firstArticle;
                }
            }

            public static class AppCommandJsonBean {

                private String clicktype;
                private String androidKey;
                /**
                 * A string-to-string map here, whereas GetMatchingWebpageBean keeps androidStr as
                 * a single string, so values under the same key name take a different shape in the
                 * two responses.
                 */
                private Map<String, String> androidStr;
                private String iosKey;
                private IosStrBean iosStr;
                private String isUserLogin;

                public String getIsUserLogin() {
                    // Returns an empty string instead of null, so callers can compare the value
                    // without a null check; calling equals on the result for an unset field
                    // returns false instead of throwing NullPointerException.
                    return isUserLogin == null ? "" : isUserLogin;
                }

                public void setIsUserLogin(String isUserLogin) {
                    this.isUserLogin = isUserLogin;
                }

                public String getClicktype() {
                    return clicktype;
                }

                public void setClicktype(String clicktype) {
                    this.clicktype = clicktype;
                }

                public String getIosKey() {
                    return iosKey;
                }

                public void setIosKey(String iosKey) {
                    this.iosKey = iosKey;
                }

                public String getAndroidKey() {
                    return androidKey;
                }

                public void setAndroidKey(String androidKey) {
                    this.androidKey = androidKey;
                }

                public IosStrBean getIosStr() {
                    return iosStr;
                }

                public void setIosStr(IosStrBean iosStr) {
                    this.iosStr = iosStr;
                }

                public Map<String, String> getAndroidStr() {
                    return androidStr;
                }

                public void setAndroidStr(Map<String, String> androidStr) {
                    this.androidStr = androidStr;
                }

                public static class IosStrBean {
                }

                /**
                 * Holds two strings; the path getter applies the same null-to-empty default as
                 * isUserLogin, while getUrl returns null when unset.
                 */
                public static class AndroidStrBean {
                    private String SmallAppPathValue;
                    private String Url;

                    public String getSmallAppPathValue() {
                        return null == SmallAppPathValue ? "" : SmallAppPathValue;
                    }

                    public void setSmallAppPathValue(String smallAppPathValue) {
                        SmallAppPathValue = smallAppPathValue;
                    }

                    public String getUrl() {
                        return Url;
                    }

                    public void setUrl(String url) {
                        Url = url;
                    }
                }
            }
        }
    }


}
