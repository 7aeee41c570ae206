/*
 * Checks that DefaultLookup asks the newest provider first and skips answers that are null or not
 * of the service type.
 */
package org.talvofen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class DefaultLookupTest {
	@Test
	void theNewestProviderThatAnswersWithTheServiceWins() {
		DefaultLookup lookup = new DefaultLookup();
		lookup.register(CharSequence.class, context -> "old");
		lookup.register(CharSequence.class, context -> context == null ? null : "new");
		lookup.register(CharSequence.class, context -> 42);
		// Without a context the newest provider answers 42, which is skipped, the next answers
		// null, so the oldest gives "old".
		assertEquals("old", lookup.lookup(CharSequence.class));
		assertEquals("new", lookup.lookup(CharSequence.class, "context"));
		// All fitting answers, newest first, with 42 left out.
		assertEquals(List.of("new", "old"), lookup.lookupAll(CharSequence.class, "context"));
		// the unchecked forms take any answer
		assertEquals(42, lookup.lookupUnsafe(CharSequence.class, "context"));
		// A service with no providers gives null.
		assertNull(lookup.lookup(Runnable.class));
	}
}
