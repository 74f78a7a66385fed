/*
 * Reflection helpers that find classes, methods, fields and constructors by name and use them.
 * Each lookup goes through loadClass, which tries the thread's context class loader and then this
 * class's own loader. Failures are swallowed: a missing class or member, or a thrown exception,
 * yields null instead of an exception, so callers must check for null.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * 通过反射调用方法
     */
    public static Object invokeMethod(String className, String methodName, Class<?>[] argcls, Object object, Object[] args) {
        Method method = null;
        // 查找方法
        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(methodName)) {
            // getDeclaredMethod finds methods of any access declared on this class itself, but not
            // inherited ones.
            final Class<?> clazz = loadClass(className);
            if (clazz != null) {
                try {
                    method = clazz.getDeclaredMethod(methodName, argcls);
                } catch (Throwable tr) {
                    tr.getMessage();
                }
            }
        }

        Object retObj = null;

        // 调用方法
        if (method != null) {
            try {
                // Opens private or protected methods to the call; object may be null when the
                // method is static.
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                // A void method also yields null, so a null result does not tell success from
                // failure.
                retObj = method.invoke(object, args);
            } catch (Throwable tr) {
                tr.getMessage();
            }
        }

        return retObj;
    }

    /**
     * 得到类的成员变量的值。
     */
    public static Object getFieldValue(Field field, Object object) {
        Object ret = null;

        if (field != null) {
            try {
                // Same access opening as for methods, so non-public fields can be read too.
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                ret = field.get(object);
            } catch (Throwable tr) {
                tr.getMessage();
            }
        }

        return ret;
    }

    /**
     * 获取属性
     * 可使用getFieldValue获取属性相应的值
     */
    public static Field getField(String className, String fieldName) {
        Field field = null;

        if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(fieldName)) {
            final Class<?> clazz = loadClass(className);
            if (clazz == null) {
                return field;
            }
            try {
                // Unlike invokeMethod, this uses getField, which finds only public fields but
                // includes inherited ones.
                field = clazz.getField(fieldName);
            } catch (Throwable tr) {
                tr.getMessage();
            }
        }

        return field;
    }

    /**
     * 根据构造函数来创建对象
     */
    public static Object newInstance(String className, Class<?>[] parameterTypes, Object[] parameters) {
        Object object = null;
        final Class<?> clazz = loadClass(className);
        if (clazz == null) {
            return object;
        }
        try {
            // Matches only a public constructor whose parameter types equal parameterTypes
            // exactly.
            Constructor<?> constructor = clazz.getConstructor(parameterTypes);
            object = constructor.newInstance(parameters);
        } catch (Throwable tr) {
            tr.getMessage();
        }
        return object;
    }

    /**
     * 加载类
     */
    public static Class<?> loadClass(String className) {
        // The context loader is tried first; when it is null, this class's own loader is used for
        // the first attempt.
        final ClassLoader currentCL = Thread.currentThread().getContextClassLoader();
        ClassLoader CL = currentCL;
        if (currentCL == null) {
            CL = ReflectUtils.class.getClassLoader();
        }
        Class<?> clazz = null;
        try {
            // Passing true runs the class's static initializers as it loads.
            clazz = Class.forName(className, true, CL);
        } catch (Throwable ignored) {
            try {
                // 回退到本类的ClassLoader
                clazz = Class.forName(className, true, ReflectUtils.class.getClassLoader());
            } catch (Throwable ignored2) {
                // empty
            }
        }
        return clazz;
    }
}
