// Stand-in for pub.devrel:easypermissions' AfterPermissionGranted (outside code: the served 3.0.0 is
// built on androidx, whose settings screen cannot run beside this app's support library). It is not
// that library: EasyPermissions here runs the method it marks.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记在所请求的权限全部通过后要执行的方法（无参数），value 为请求码。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
