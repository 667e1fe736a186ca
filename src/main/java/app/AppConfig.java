package app;

/**
 * 需要程序自行配置的参数集合
 */

public final class AppConfig {
    /**
     * 应用程序Debug标记
     * 默认是false
     */
    public final static Boolean DEBUG = false;
}
