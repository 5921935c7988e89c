// Stand-in for the Rong push library's client; the stand-in does not reach any push service.
package io.rong.push;

public class RongPushClient {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), SYSTEM("system"), PUSH_SERVICE("push_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
