package com.jh.app.taskcontrol.task;

import com.jh.app.util.BaseTask;

/**
 * A task whose result the screen in front waits for; it runs like any BaseTask.
 */
public abstract class ForeGroundTask extends BaseTask {
}
