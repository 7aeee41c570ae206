package org.jedit.syntax;

import java.util.HashMap;
import java.util.Map;

/**
 * The live templates by id. A syntax area looks a template up by the word typed before the caret,
 * or by the name of its token marker, a dot and that word (e.g. "php.cls").
 */
public class LiveTemplateManager {

    private static LiveTemplateManager instance;

    private Map<String, LiveTemplate> templates = new HashMap<String, LiveTemplate>();

    public static LiveTemplateManager getInstance() {
        if (instance == null) {
            instance = new LiveTemplateManager();
        }
        return instance;
    }

    public void put(String id, LiveTemplate template) {
        templates.put(id, template);
    }

    public LiveTemplate get(String id) {
        return templates.get(id);
    }
}
