/*
 * Presenter for the user agreement screen; it adds nothing to its base class.
 */
package com.market.bee.domain.helper;

import com.market.bee.base.BasePresenter;
import com.market.bee.page.account.UserAgreementActivity;

public class UserAgreementPresenter extends BasePresenter<UserAgreementActivity> {
}
