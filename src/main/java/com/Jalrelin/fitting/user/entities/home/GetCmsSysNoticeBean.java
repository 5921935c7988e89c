/*
 * Carries a set of notices as a list of ObjectData records, each with a title, message, image,
 * status, event, creator, receiver, dates and change data, alongside an error flag and an error
 * holder. ObjectData and Exception are inner classes declared here. The field named Exception uses
 * that inner type, not java.lang.Exception, because the inner declaration shadows the standard one
 * inside this class. HasException and Exception are public fields that also have accessors, while
 * ObjectData is reached only through its getter and setter.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.util.List;

public class GetCmsSysNoticeBean {

    /**
     * Because the inner class shadows java.lang.Exception, any code in this file that writes
     * Exception means this message holder; the standard type has to be written fully qualified
     * here.
     */
    public Exception Exception;
    public boolean HasException;
    /**
     * The field shares its name with the inner type ObjectData; Java keeps field names and type
     * names in separate namespaces, so both uses compile.
     */
    private List<ObjectData> ObjectData;

    public List<ObjectData> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(List<ObjectData> ObjectData) {
        this.ObjectData = ObjectData;
    }

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing GetCmsSysNoticeBean,
     * written as outer.new ObjectData().
     */
    public class ObjectData {

        private String NoticeImg;
        /**
         * IsModify is exposed as isModify and setModify rather than through names built from the
         * full field name.
         */
        private boolean IsModify;
        private String Message;
        private String Status;
        private String NoticeTitle;
        private String EventType;
        private String Event;
        private String CreateUserGid;
        /**
         * CreateDate and RowStamp stay raw strings; nothing here parses them.
         */
        private String CreateDate;
        private String Gid;
        private String RowStamp;
        private String ReceiverGid;
        private String NoticeManageGid;
        private String Remark;
        /**
         * ChangeCount is an int, so it reads 0 when never set.
         */
        private int ChangeCount;
        private String Version;

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public boolean isModify() {
            return IsModify;
        }

        public void setModify(boolean modify) {
            IsModify = modify;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getNoticeImg() {
            return NoticeImg;
        }

        public void setNoticeImg(String NoticeImg) {
            this.NoticeImg = NoticeImg;
        }

        public String getReceiverGid() {
            return ReceiverGid;
        }

        public void setReceiverGid(String ReceiverGid) {
            this.ReceiverGid = ReceiverGid;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getNoticeTitle() {
            return NoticeTitle;
        }

        public void setNoticeTitle(String NoticeTitle) {
            this.NoticeTitle = NoticeTitle;
        }

        public String getEventType() {
            return EventType;
        }

        public void setEventType(String EventType) {
            this.EventType = EventType;
        }

        public String getEvent() {
            return Event;
        }

        public void setEvent(String Event) {
            this.Event = Event;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCreateUserGid() {
            return CreateUserGid;
        }

        public void setCreateUserGid(String CreateUserGid) {
            this.CreateUserGid = CreateUserGid;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getRowStamp() {
            return RowStamp;
        }

        public void setRowStamp(String RowStamp) {
            this.RowStamp = RowStamp;
        }

        public String getNoticeManageGid() {
            return NoticeManageGid;
        }

        public void setNoticeManageGid(String NoticeManageGid) {
            this.NoticeManageGid = NoticeManageGid;
        }

        public int getChangeCount() {
            return ChangeCount;
        }

        public void setChangeCount(int ChangeCount) {
            this.ChangeCount = ChangeCount;
        }
    }

    /**
     * Also a non-static inner class; it only holds a message string and is not a Throwable, so it
     * cannot be thrown or caught.
     */
    public class Exception {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
