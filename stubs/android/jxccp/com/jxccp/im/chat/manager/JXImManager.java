package com.jxccp.im.chat.manager;

import com.jxccp.im.chat.common.entity.JXCustomerConfig;

/**
 * Stand-in for the Jiaxin customer-service SDK's JXImManager: only its Config, which keeps the
 * customer that the chat screen (JXInitActivity) names.
 */
public class JXImManager {

    public static class Config {
        private static final Config instance = new Config();
        private JXCustomerConfig customerConfig;

        public static Config getInstance() {
            return instance;
        }

        public void setCustomerConfig(JXCustomerConfig customerConfig) {
            this.customerConfig = customerConfig;
        }

        public JXCustomerConfig getCustomerConfig() {
            return customerConfig;
        }
    }
}
