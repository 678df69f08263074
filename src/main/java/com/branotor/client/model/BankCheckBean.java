package com.branotor.client.model;

/**
 * One of the user's bank cards; every value is a String.
 */
public class BankCheckBean {
    private String bank_card_id;
    //银行名称
    private String bank_name;
    //卡号
    private String card_no;

    public String getBank_card_id() {
        return bank_card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_no() {
        return card_no;
    }
}
