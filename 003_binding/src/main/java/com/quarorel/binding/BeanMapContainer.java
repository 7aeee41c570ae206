/*
 * Holds beans under names and reads or writes their properties through two-part keys such as
 * "person.name", where the part before the first dot picks a bean and the rest names its property.
 * Beans live in a separate private map, so the inherited HashMap storage stays unused by put and
 * get.
 */
package com.quarorel.binding;

import java.util.HashMap;
import java.util.regex.Pattern;

public class BeanMapContainer extends HashMap {
    private static Pattern DOT_SPLIT = Pattern.compile("\\.");

    private HashMap beanMap = new HashMap();

    public BeanMapContainer() {
        super();
    }

    public void putBean(Object key, Object value) {
        if (!(value instanceof BeanMap)) {
            value = new BeanMap(value);
        }
        beanMap.put(key, value);
    }

    public Object getBean(Object key) {
        return ((BeanMap) beanMap.get(key)).getBean();
    }

    public Object put(Object keyObj, Object value) {
        // The split limit of 2 keeps later dots in the property part. A key with no dot, or a bean
        // name never passed to putBean, makes this call fail.
        String[] key = DOT_SPLIT.split(keyObj.toString(), 2);
        return ((BeanMap) beanMap.get(key[0])).put(key[1], value);
    }

    public Object get(Object keyObj) {
        String[] key = DOT_SPLIT.split(keyObj.toString(), 2);
        return ((BeanMap) beanMap.get(key[0])).get(key[1]);
    }
}
