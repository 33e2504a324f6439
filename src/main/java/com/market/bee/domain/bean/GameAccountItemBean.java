/*
 * Serializable sub-account record, so it can be put in a Bundle or Intent; both fields are
 * read-only strings.
 */
package com.market.bee.domain.bean;

import java.io.Serializable;

/**
 * A game sub-account.
 */
public class GameAccountItemBean implements Serializable {

    private String username;
    private String ucid;

    public String getUsername() { return username; }
    public String getUcid() { return ucid; }
}
