package com.market.bee.domain.bean;

import java.io.Serializable;

/**
 * Superclass of the response beans; Serializable so they can travel in a Bundle.
 */
public class BaseBean implements Serializable {
}
