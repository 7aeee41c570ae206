package com.quarorel.binding.mapper;

import com.quarorel.binding.BeanProperty;
import com.quarorel.binding.Mapper;

import java.util.Map;

/**
 * Binds one bean property, found by name, to one map key; unlike the component mappers, save
 * writes into the bean and update reads from it.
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
        beanProperty.set(bean, props.get(keyForMap));
    }

    public void update(Map props) {
        props.put(keyForMap, beanProperty.get(bean));
    }
}
