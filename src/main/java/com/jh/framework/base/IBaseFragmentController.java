package com.jh.framework.base;

/**
 * A fragment's controller; the fragment hands it its model.
 */
public interface IBaseFragmentController {

	void setmIBaseModel(IBaseModel mIBaseModel);
}
