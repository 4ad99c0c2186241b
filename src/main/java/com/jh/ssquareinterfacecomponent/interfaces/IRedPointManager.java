package com.jh.ssquareinterfacecomponent.interfaces;

import com.jh.ssquareinterfacecomponent.callback.IMessageHandler;

/**
 * 红点管理接口
 */
public interface IRedPointManager {
    /**
     * 设置回调处理
     */
    void setMessageHandler(IMessageHandler messageHandler);

    /**
     * 是否有红点
     */
    boolean hasMessage();

    /**
     * 获取消息数量
     */
    int getMessageCount();
}
