// Stand-in for the Tencent face-verification SDK's settings; the stand-in does not reach any service.
package com.tencent.authsdk;

public class AuthConfig {

    private final String bizToken;
    private final String packageName;

    private AuthConfig(Builder builder) {
        bizToken = builder.bizToken;
        packageName = builder.packageName;
    }

    public static class Builder {
        private final String bizToken;
        private final String packageName;

        public Builder(String bizToken, String packageName) {
            this.bizToken = bizToken;
            this.packageName = packageName;
        }

        public AuthConfig build() {
            return new AuthConfig(this);
        }
    }
}
