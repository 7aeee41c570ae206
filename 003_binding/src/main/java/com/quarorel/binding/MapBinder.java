/*
 * Keeps an ordered list of mappers and copies values between them and one shared map. save pushes
 * each mapper's value into the map and update pulls map values back into each mapper, in the order
 * the mappers were bound. Validators are kept separately and are run only when validate is called.
 * Live bindings add a listener so that a change in the mapper's source saves that mapper at once,
 * without a full save.
 */
package com.quarorel.binding;

import com.quarorel.binding.mapper.BeanMapper;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class MapBinder implements Binder, Validator {
    protected ArrayList items = new ArrayList();
    protected Map props;
    protected ArrayList validators = new ArrayList();

    public MapBinder(Map props) {
        this();
        this.props = props;
    }

    public MapBinder() {
    }

    public void setMap(Map props) {
        this.props = props;
    }

    public Map getMap() {
        return props;
    }

    /**
     * The mapper is returned so callers can keep a handle after binding it.
     */
    public Mapper bind(Mapper mapper) {
        items.add(mapper);
        return mapper;
    }

    /**
     * Binding happens before the listener is attached, so the mapper is already in the list when
     * the first change event arrives.
     */
    public LiveMapper liveBind(LiveMapper mapper, PropertyChangeListener l) {
        bind(mapper);
        mapper.addPropertyChangeListener(l);
        return mapper;
    }

    /**
     * With no key, the listener saves on every property change the mapper reports.
     */
    public LiveMapper liveBind(LiveMapper mapper) {
        return liveBind(mapper, new DefaultPropertyChangeListener(this, mapper));
    }

    /**
     * Only changes to the property named by key trigger a save.
     */
    public LiveMapper liveBind(LiveMapper mapper, String key) {
        return liveBind(mapper, new DefaultPropertyChangeListener(this, mapper, key));
    }

    public Mapper bind(String keyForMap, Object bean, String beanPropertyKey) {
        return bind(new BeanMapper(keyForMap, bean, beanPropertyKey));
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    public void save() {
        save(props);
    }

    /**
     * Writes just this mapper into the binder's map. The mapper does not need to be bound for this
     * to work.
     */
    public void save(Mapper mapper) {
        mapper.save(props);
    }

    /**
     * The given map replaces the stored one for this call only, so the same bindings can be saved
     * into another map.
     */
    public void save(Map props) {
        Iterator i = items.iterator();
        while (i.hasNext()) {
            Mapper mapper = (Mapper) i.next();
            mapper.save(props);
        }
    }

    public void update() {
        update(props);
    }

    public void update(Mapper mapper) {
        mapper.update(props);
    }

    public void update(Map props) {
        Iterator i = items.iterator();
        while (i.hasNext()) {
            Mapper mapper = (Mapper) i.next();
            mapper.update(props);
        }
    }

    /**
     * Every validator runs, even after one fails, so the list holds one result per validator. With
     * no validators the empty list counts as valid.
     */
    public ValidationResult validate() {
        ValidationResultList result = createValidationResultList();
        Iterator i = validators.iterator();
        while (i.hasNext()) {
            Validator validator = (Validator) i.next();
            result.add(validator.validate());
        }
        return result;
    }

    /**
     * Subclasses override this to supply a list type with extra behaviour, as SwingBinder does.
     */
    protected ValidationResultList createValidationResultList() {
        return new ValidationResultList();
    }
}
