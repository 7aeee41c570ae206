package com.quarorel.binding.mapper;

import com.quarorel.binding.BeanProperty;
import com.quarorel.binding.Mapper;

import java.util.Map;

/**
 * Binds one bean property, found by name, to one map key; like the component mappers, save copies
 * the property into the map and update sets it from the map.
 */
public class BeanMapper implements Mapper {
    private String keyForMap;
    private Object bean;
    private BeanProperty beanProperty;

    public BeanMapper(String keyForMap, Object bean, String beanPropertyKey) {
        this.keyForMap = keyForMap;
        this.bean = bean;
        // The property is looked up once, on the bean's runtime class.
        beanProperty = new BeanProperty(bean.getClass(), beanPropertyKey);
    }

    public void save(Map props) {
        props.put(keyForMap, beanProperty.get(bean));
    }

    public void update(Map props) {
        beanProperty.set(bean, props.get(keyForMap));
    }
}
