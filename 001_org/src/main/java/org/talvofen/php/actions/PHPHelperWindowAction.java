package org.talvofen.php.actions;

import java.awt.event.ActionEvent;

import org.talvofen.WindowManager;
import org.talvofen.action.SystemAction;

/**
 * View menu entry that shows the PHP helper window.
 */
public class PHPHelperWindowAction extends SystemAction {

    public PHPHelperWindowAction() {
        super( "window.phphelper" );
    }

    public void actionPerformed( ActionEvent e ) {
        WindowManager.getManager().showFrame( "phphelper" );
    }
}
