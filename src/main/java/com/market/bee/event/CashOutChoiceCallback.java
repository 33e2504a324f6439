/*
 * Single-method listener told which cash-out choice the user selected.
 */
package com.market.bee.event;

import com.market.bee.domain.bean.CashOutChoice;

/**
 * 提现选项回调
 */
public interface CashOutChoiceCallback {

    void onChoiceSelected(CashOutChoice item);

}
