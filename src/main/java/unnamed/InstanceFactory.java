/*
 * Creates an object from a class name given as a string.
 */
package unnamed;

public interface InstanceFactory {

    /**
     * 创建对象
     */
    Object newInstance(String clazz);
}
