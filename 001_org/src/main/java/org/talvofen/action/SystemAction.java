package org.talvofen.action;

import com.quarorel.action.AbstractSystemAction;
import com.quarorel.action.ActionManager;

/**
 * Base of the program's actions: texts, accelerator and icon come from the Bundle.properties of the
 * action's package, keyed by the action's id.
 */
public abstract class SystemAction extends AbstractSystemAction {

    protected SystemAction() {
    }

    public SystemAction(String id) {
        super(id);
    }

    /**
     * Returns the shared container of the given class from the default ActionManager.
     */
    public static SimpleActionContainer getActionContainer(Class clazz) {
        return (SimpleActionContainer) ActionManager.getDefaultInstance().getContainer(clazz);
    }
}
