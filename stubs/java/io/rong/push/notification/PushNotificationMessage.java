// Stand-in for the Rong push library's notification message; the stand-in does not reach any
// push service.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

/**
 * Carries only conversation type, target ID, target user name, extra and push data; the push
 * library's message also holds the sender, title, content and other fields, which this stub lacks.
 */
public class PushNotificationMessage implements Parcelable {

    private RongPushClient.ConversationType conversationType;
    private String targetId;
    private String targetUserName;
    private String extra;
    private String pushData;

    public PushNotificationMessage() {
    }

    protected PushNotificationMessage(Parcel in) {
        String type = in.readString();
        conversationType = type == null ? null : RongPushClient.ConversationType.valueOf(type);
        targetId = in.readString();
        targetUserName = in.readString();
        extra = in.readString();
        pushData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(extra);
        dest.writeString(pushData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(RongPushClient.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }
}
