/*
 * Holds a parsed response in three layers: the outer object carries an error flag, an error
 * message holder and a service version string; ObjectDataBean carries a status, a message and the
 * payload; DataBean carries share details plus separate Android and iOS values. A reader checks
 * isHasException or getException first, then walks getObjectData().getData() down to the platform
 * fields. Each getter here returns the stored value unchanged, so an absent part comes back as
 * null.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

public class GetMatchingWebpageBean {

    /**
     * The field's type is the nested class declared below, not java.lang.Exception, because a
     * member class named Exception shadows the java.lang one throughout this class body.
     */
    private Exception Exception;
    /**
     * Primitive, so it reads false until set, even when no error data arrived.
     */
    private boolean HasException;
    private ObjectDataBean ObjectData;
    private String ServiceVersion;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean objectData) {
        ObjectData = objectData;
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
     * Non-static inner class, so each instance belongs to an enclosing GetMatchingWebpageBean and
     * is created from outside only as outer.new Exception(); it holds just the message text.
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


    public static class ObjectDataBean {

        private String Status;
        private String Message;
        private DataBean Data;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean data) {
            Data = data;
        }

        public static class DataBean {
            private ShareManageBean ShareMessage;
            /**
             * androidKey pairs with androidStr as a plain string, while the iOS side pairs iosKey
             * with the structured IosStrBean; GetModulesBean holds androidStr as a string map
             * instead, so the two types are not interchangeable.
             */
            private String androidKey;
            private String androidStr;
            private String iosKey;
            private IosStrBean iosStr;
            /**
             * Kept as a string rather than a boolean and returned as is by getIsUserLogin, so it
             * may be null, whereas the GetModulesBean counterpart substitutes an empty string.
             */
            private String isUserLogin;

            public void setIsUserLogin(String isUserLogin) {
                this.isUserLogin = isUserLogin;
            }

            public ShareManageBean getShareMessage() {
                return ShareMessage;
            }

            public void setShareMessage(ShareManageBean shareMessage) {
                ShareMessage = shareMessage;
            }

            public String getAndroidStr() {
                return androidStr;
            }

            public void setAndroidStr(String androidStr) {
                this.androidStr = androidStr;
            }

            public String getAndroidKey() {
                return androidKey;
            }

            public void setAndroidKey(String androidKey) {
                this.androidKey = androidKey;
            }

            public String getIosKey() {
                return iosKey;
            }

            public void setIosKey(String iosKey) {
                this.iosKey = iosKey;
            }

            public IosStrBean getIosStr() {
                return iosStr;
            }

            public void setIosStr(IosStrBean iosStr) {
                this.iosStr = iosStr;
            }

            public String getIsUserLogin() {
                return isUserLogin;
            }

            /**
             * Two string identifiers for the iOS side; both stay null unless set.
             */
            public static class IosStrBean {

                private String showId;
                private String targetId;

                public String getShowId() {
                    return showId;
                }

                public void setShowId(String showId) {
                    this.showId = showId;
                }

                public String getTargetId() {
                    return targetId;
                }

                public void setTargetId(String targetId) {
                    this.targetId = targetId;
                }
            }

        }
    }


}
