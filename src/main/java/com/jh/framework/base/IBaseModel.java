package com.jh.framework.base;

/**
 * Base of the screens' data models; a controller is given its model through setmIBaseModel.
 */
public abstract class IBaseModel {
}
