package com.jh.recommendcomponent.interfaces;

/**
 * The loads a recommend view asks its controller for.
 */
public interface IGetDataAction {
    void getInitInfo();

    void getInfoUp();

    void getInfoDown();
}
