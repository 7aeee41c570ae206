/*
 * ApplicationEventListenerList calls only listeners registered for an event's exact class, in the
 * order they were added, and remove stops one. Traced: the first EditorOpenedEvent gives "b" then
 * "a"; the EditorSavedEvent and the registration on EditorEvent give nothing; after b is removed
 * the last event gives "a".
 */
package org.talvofen.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ApplicationEventListenerListTest {
	@Test
	void anEventReachesTheListenersOfItsOwnClassInTheOrderAdded() {
		ApplicationEventListenerList list = new ApplicationEventListenerList();
		List<String> heard = new ArrayList<String>();
		ApplicationListener a = event -> heard.add("a");
		ApplicationListener b = event -> heard.add("b");
		list.add(EditorEvent.class, a);
		list.add(EditorOpenedEvent.class, b);
		list.add(EditorOpenedEvent.class, a);
		list.fireApplicationEvent(new EditorOpenedEvent(this, null));
		list.fireApplicationEvent(new EditorSavedEvent(this, null));
		list.remove(EditorOpenedEvent.class, b);
		list.fireApplicationEvent(new EditorOpenedEvent(this, null));
		assertEquals(List.of("b", "a", "a"), heard);
	}
}
