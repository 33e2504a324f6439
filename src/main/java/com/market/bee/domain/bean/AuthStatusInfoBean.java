package com.market.bee.domain.bean;

/**
 * user/userAuthInfo: real-name verification status (1/2 show name and card number, otherwise the reason).
 */
public class AuthStatusInfoBean {

    private int status;
    private String realname;
    private String card_no;
    private String reason;

    public int getStatus() { return status; }
    public String getRealname() { return realname; }
    public String getCard_no() { return card_no; }
    public String getReason() { return reason; }
}
