package com.branotor.client.model;

import java.util.List;

/**
 * Recharge (type 2) or agent (type 3) options of user/getData, with the user's agent level.
 */
public class WithdrawalRechargeBean {
    private List<ListBean> list;
    //代理等级
    private String level;

    public List<ListBean> getList() {
        return list;
    }

    public String getLevel() {
        return level;
    }

    /**
     * One option. view_value is the shown amount, pay_value the amount paid; both are Strings.
     */
    public static class ListBean {
        private String remark;
        private String view_value;
        private String pay_value;
        private String data_config_id;

        public String getRemark() {
            return remark;
        }

        public String getView_value() {
            return view_value;
        }

        public String getPay_value() {
            return pay_value;
        }

        public String getData_config_id() {
            return data_config_id;
        }
    }
}
