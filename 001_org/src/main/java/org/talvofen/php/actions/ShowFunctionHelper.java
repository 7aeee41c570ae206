/*
 * An editor action whose helper id is "phphelper", and which offers itself as a service only when
 * asked for a PHPTokenMarker context.
 */
package org.talvofen.php.actions;

import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.talvofen.ServiceProvider;
import org.talvofen.action.editor.AbstractShowInHelperAction;

public class ShowFunctionHelper extends AbstractShowInHelperAction implements ServiceProvider {

    @Override
    public String getHelperId() {
        return "phphelper";
    }

    public Object getService( Object context ) {
        // instanceof is false for null, so a null or any other context returns null instead of
        // this action.
        if ( context instanceof PHPTokenMarker ) {
            return this;
        }
        return null;
    }

}
