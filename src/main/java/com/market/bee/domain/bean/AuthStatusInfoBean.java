package com.market.bee.domain.bean;

/**
 * Returned by user/userAuthInfo; no screen reads a field of it.
 */
public class AuthStatusInfoBean {


}
