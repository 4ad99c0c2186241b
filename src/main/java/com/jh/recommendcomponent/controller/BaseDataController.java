package com.jh.recommendcomponent.controller;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;

/**
 * A controller over the model its caller gives it; its tasks run on the shared task executor.
 */
public class BaseDataController<M> {
    protected M mModel;

    public BaseDataController(Context context) {
    }

    public void setModel(M model) {
        mModel = model;
    }

    protected void addTask(BaseTask task) {
        JHTaskExecutor.getInstance().addTask(task);
    }
}
