/*
 * Holds three int status codes, 0, 1 and 2, as constants of an annotation type.
 */
package app.constants.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 声明此注解的保留期，有效范围，这里声明注解只在编译时有效，编译之后注解就没有用了
@Retention(RetentionPolicy.SOURCE)
public @interface StatusCode {
    //静态变量
    int STATUS_FIRST = 0;
    int STATUS_SECOND = 1;
    int STATUS_THIRD = 2;
}
