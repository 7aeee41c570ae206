/*
 * Checks SwingBinder over a BeanMap of a simple bean: bind pairs a property name with a component,
 * update copies bean values into the components, and save copies component values back. liveBind
 * saves on every component change without a save call. BeanMapper and ComponentMapper each move
 * one property between a Map key and a bean or component property, in both directions.
 */
package com.quarorel.binding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import com.quarorel.binding.mapper.BeanMapper;
import com.quarorel.binding.mapper.ComponentMapper;

class BeanBindingTest {
	/**
	 * These starting values are what update must show in the components.
	 */
	public static class Person {
		private String name = "Ada";
		private int age = 36;
		private boolean active = true;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
		public boolean isActive() { return active; }
		public void setActive(boolean active) { this.active = active; }
	}

	@Test
	void copiesBeanIntoComponentsAndBack() {
		Person person = new Person();
		JTextField name = new JTextField();
		JSpinner age = new JSpinner();
		JCheckBox active = new JCheckBox();
		SwingBinder binder = new SwingBinder(new BeanMap(person));
		binder.bind("name", name);
		binder.bind("age", age);
		binder.bind("active", active);

		// Bean to components: text field, spinner and check box each take their property.
		binder.update();
		assertEquals("Ada", name.getText());
		// The spinner value comes back as an Integer, so it equals the autoboxed 36.
		assertEquals(36, age.getValue());
		assertTrue(active.isSelected());

		name.setText("Grace");
		age.setValue(45);
		active.setSelected(false);
		// Components to bean: the edited values replace Ada, 36 and true.
		binder.save();
		assertEquals("Grace", person.getName());
		assertEquals(45, person.getAge());
		assertFalse(person.isActive());
	}

	@Test
	void liveBindingSavesEachChange() {
		Person person = new Person();
		JTextField name = new JTextField();
		SwingBinder binder = new SwingBinder(new BeanMap(person));
		binder.liveBind("name", name);
		// No save is called here; setting the text alone must reach the bean.
		name.setText("Linus");
		assertEquals("Linus", person.getName());
	}

	@Test
	void beanAndComponentMappersSaveIntoTheMap() {
		Map props = new HashMap();
		Person person = new Person();
		JTextField field = new JTextField("typed");
		// save reads the bean's name property into the map under the key "who".
		new BeanMapper("who", person, "name").save(props);
		new ComponentMapper("text", field, "text").save(props);
		assertEquals("Ada", props.get("who"));
		assertEquals("typed", props.get("text"));

		props.put("who", "Alan");
		props.put("text", "set");
		// update writes the map's value for the key into the property.
		new BeanMapper("who", person, "name").update(props);
		new ComponentMapper("text", field, "text").update(props);
		assertEquals("Alan", person.getName());
		assertEquals("set", field.getText());
	}
}
