package com.jh.recommendcomponent.interfaces;

/**
 * How many items the caller's data holds.
 */
public interface IDataBind {
    int getDataCount();
}
