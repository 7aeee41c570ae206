/*
 * Binds Swing components to keys of the binder's map by choosing a mapper that matches the
 * component's model. Text components bind through their document, buttons through their button
 * model, spinners through their spinner model, and scroll bars, sliders and progress bars through
 * their bounded range model. Text bindings can also register a regular-expression validator, and
 * validate then returns a list that can report the failing components.
 */
package com.quarorel.binding;

import com.quarorel.binding.mapper.BoundedRangeMapper;
import com.quarorel.binding.mapper.ButtonModelMapper;
import com.quarorel.binding.mapper.ComboBoxMapper;
import com.quarorel.binding.mapper.ComponentMapper;
import com.quarorel.binding.mapper.DocumentMapper;
import com.quarorel.binding.mapper.SpinnerMapper;

import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

public class SwingBinder extends MapBinder {
    public SwingBinder(Map props) {
        super(props);
    }

    public SwingBinder() {
    }

    /**
     * Java picks the most specific overload at compile time, so a JTextComponent or JSlider
     * argument goes to its own overload below. This general form is used only for other component
     * types, or when a property name is given.
     */
    public Mapper bind(String keyForMap, JComponent bean, String beanPropertyKey) {
        return bind(new ComponentMapper(keyForMap, bean, beanPropertyKey));
    }

    /**
     * The mapper holds the component's document, not the component, so it reads and writes
     * whatever document the field has at bind time.
     */
    public Mapper bind(String key, JTextComponent comp) {
        return bind(new DocumentMapper(key, comp.getDocument()));
    }

    public Mapper bind(String key, AbstractButton comp) {
        return bind(new ButtonModelMapper(key, comp.getModel()));
    }

    /**
     * The combo box itself is passed, unlike the other overloads, which pass the component's
     * model.
     */
    public Mapper bind(String key, JComboBox comp) {
        return bind(new ComboBoxMapper(key, comp));
    }

    public Mapper bind(String key, JSpinner comp) {
        return bind(new SpinnerMapper(key, comp.getModel()));
    }

    /**
     * Scroll bars, sliders and progress bars all expose a bounded range model, so all three share
     * one mapper type.
     */
    public Mapper bind(String key, JScrollBar comp) {
        return bind(new BoundedRangeMapper(key, comp.getModel()));
    }

    public Mapper bind(String key, JSlider comp) {
        return bind(new BoundedRangeMapper(key, comp.getModel()));
    }

    public Mapper bind(String key, JProgressBar comp) {
        return bind(new BoundedRangeMapper(key, comp.getModel()));
    }

    /**
     * The listener is filtered to beanPropertyKey, so changes to other properties of the same
     * component do not save.
     */
    public LiveMapper liveBind(String keyForMap, JComponent bean, String beanPropertyKey) {
        return liveBind(new ComponentMapper(keyForMap, bean, beanPropertyKey), beanPropertyKey);
    }


    /**
     * These overloads use the unfiltered listener, so any change the mapper reports saves it.
     */
    public LiveMapper liveBind(String key, JTextComponent comp) {
        return liveBind(new DocumentMapper(key, comp.getDocument()));
    }

    public LiveMapper liveBind(String key, AbstractButton comp) {
        return liveBind(new ButtonModelMapper(key, comp.getModel()));
    }

    public LiveMapper liveBind(String key, JComboBox comp) {
        return liveBind(new ComboBoxMapper(key, comp));
    }

    public LiveMapper liveBind(String key, JSpinner comp) {
        return liveBind(new SpinnerMapper(key, comp.getModel()));
    }

    public LiveMapper liveBind(String key, JScrollBar comp) {
        return liveBind(new BoundedRangeMapper(key, comp.getModel()));
    }

    public LiveMapper liveBind(String key, JSlider comp) {
        return liveBind(new BoundedRangeMapper(key, comp.getModel()));
    }

    public LiveMapper liveBind(String key, JProgressBar comp) {
        return liveBind(new BoundedRangeMapper(key, comp.getModel()));
    }

    /**
     * The validator is added before binding. It checks the text only when validate is called, not
     * on each edit.
     */
    public Mapper bind(String key, JTextComponent comp, Pattern val) {
        addValidator(new SwingTextRegExValidator(val, comp));
        return bind(key, comp);
    }

    public Mapper bind(String key, JTextComponent comp, String val) {
        // Compiles the string on every call. An invalid expression throws before anything is bound
        // or validated.
        return bind(key, comp, Pattern.compile(val));
    }

    /**
     * Each validator result is then collected into a list that can report invalid components.
     */
    protected ValidationResultList createValidationResultList() {
        return new SwingValidationResultList();
    }
}
