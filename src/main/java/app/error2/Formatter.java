/*
 * Has a single abstract method, so any implementation can be a lambda.
 */
package app.error2;

/**
 * 功能描述:定义格式化接口,将数据转化为字符串
 */
public interface Formatter<T> {
    String format(T input);
}
