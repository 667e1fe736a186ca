package app.base.mvp;

/**
 * presenter将异步操作的结果传给view的通知接口，一般继承此接口抽象出方法
 */

public interface MessageListener {
    /**
     * 退出loading页面
     */
    void complete();

    /**
     * 显示toast消息
     * @param msg 消息文本
     */
    void onMessage(String msg);
}
