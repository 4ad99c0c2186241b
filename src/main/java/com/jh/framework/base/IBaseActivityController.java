package com.jh.framework.base;

/**
 * An activity's controller; the activity hands it its model.
 */
public interface IBaseActivityController {

	void setmIBaseModel(IBaseModel mIBaseModel);
}
