package com.jh.recommendcomponent.utils;

/**
 * How a recommend load was asked for.
 */
public enum ActionTypeEnum {
    INIT_LOAD, UP_LOAD, DOWN_LOAD
}
