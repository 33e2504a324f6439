package com.market.bee.domain.result;

import java.io.Serializable;

/**
 * @desc: 对返回值的封装
 */
public class BaseResult implements Serializable {
}
