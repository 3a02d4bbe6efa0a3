/*
 * Stand-in for the Udesk customer-service SDK (cn.udesk), which is not served here:
 * the chat settings (title bar look, the customer's info and custom fields), made by a Builder.
 */
package cn.udesk.config;

import java.util.HashMap;
import java.util.Map;

public class UdeskConfig {

    public final int udeskTitlebarBgResId;
    public final int udeskTitlebarTextLeftRightResId;
    public final int udeskbackArrowIconResId;
    public final int udeskIMAgentNickNameColorResId;
    public final String customerUrl;
    public final Map<String, String> defualtUserInfo;
    public final Map<String, String> updateDefualtUserInfo;
    public final Map<String, String> definedUserTextField;
    public final Map<String, String> updatedefinedUserTextField;

    private UdeskConfig(Builder builder) {
        this.udeskTitlebarBgResId = builder.udeskTitlebarBgResId;
        this.udeskTitlebarTextLeftRightResId = builder.udeskTitlebarTextLeftRightResId;
        this.udeskbackArrowIconResId = builder.udeskbackArrowIconResId;
        this.udeskIMAgentNickNameColorResId = builder.udeskIMAgentNickNameColorResId;
        this.customerUrl = builder.customerUrl;
        this.defualtUserInfo = copy(builder.defualtUserInfo);
        this.updateDefualtUserInfo = copy(builder.updateDefualtUserInfo);
        this.definedUserTextField = copy(builder.definedUserTextField);
        this.updatedefinedUserTextField = copy(builder.updatedefinedUserTextField);
    }

    private static Map<String, String> copy(Map<String, String> map) {
        return map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
    }

    public static class Builder {

        private int udeskTitlebarBgResId;
        private int udeskTitlebarTextLeftRightResId;
        private int udeskbackArrowIconResId;
        private int udeskIMAgentNickNameColorResId;
        private String customerUrl;
        private Map<String, String> defualtUserInfo;
        private Map<String, String> updateDefualtUserInfo;
        private Map<String, String> definedUserTextField;
        private Map<String, String> updatedefinedUserTextField;

        public Builder setUdeskTitlebarBgResId(int resId) {
            this.udeskTitlebarBgResId = resId;
            return this;
        }

        public Builder setUdeskTitlebarTextLeftRightResId(int resId) {
            this.udeskTitlebarTextLeftRightResId = resId;
            return this;
        }

        public Builder setUdeskbackArrowIconResId(int resId) {
            this.udeskbackArrowIconResId = resId;
            return this;
        }

        public Builder setUdeskIMAgentNickNameColorResId(int resId) {
            this.udeskIMAgentNickNameColorResId = resId;
            return this;
        }

        public Builder setCustomerUrl(String customerUrl) {
            this.customerUrl = customerUrl;
            return this;
        }

        public Builder setDefualtUserInfo(Map<String, String> info) {
            this.defualtUserInfo = info;
            return this;
        }

        public Builder setUpdateDefualtUserInfo(Map<String, String> info) {
            this.updateDefualtUserInfo = info;
            return this;
        }

        public Builder setDefinedUserTextField(Map<String, String> fields) {
            this.definedUserTextField = fields;
            return this;
        }

        public Builder setUpdatedefinedUserTextField(Map<String, String> fields) {
            this.updatedefinedUserTextField = fields;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
