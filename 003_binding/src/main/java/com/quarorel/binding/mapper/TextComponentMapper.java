/*
 * Copies a text component's whole text into one map key and back; being a plain Mapper, it syncs
 * only on explicit save and update calls.
 */
package com.quarorel.binding.mapper;

import com.quarorel.binding.Mapper;

import java.util.Map;

import javax.swing.text.JTextComponent;

public class TextComponentMapper implements Mapper {
    private String key;
    private JTextComponent comp;

    public TextComponentMapper(String key, JTextComponent comp) {
        this.key = key;
        this.comp = comp;
    }

    public void save(Map props) {
        props.put(key, comp.getText());
    }

    public void update(Map props) {
        comp.setText((String) props.get(key));
    }
}
