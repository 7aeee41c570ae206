/*
 * The constructor fills a multi-select list with the given fields and selects every row;
 * createContentPanel puts that list in a scroll pane under a label, and getSelectedVars reads the
 * choice back as a typed array after the dialog has been shown.
 */
package org.talvofen.php.actions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.talvofen.SimpleEdit;
import org.talvofen.php.parser.PHPVariable;
import org.talvofen.util.BaseDialog;

/**
 * Modal dialog that lists the fields of a class for the generate actions; all of them are chosen
 * at first.
 */
public class SelectVariablesDialog extends BaseDialog {
    private JList variables;

    public SelectVariablesDialog( List<PHPVariable> vars ) {
        super( SimpleEdit.getMainFrame(), SimpleEdit.getBundle( SelectVariablesDialog.class ).getString( "selectvariables.title" ), true );
        // The list holds the PHPVariable objects themselves, copied into an array, and
        // getSelectedVars relies on that.
        variables = new JList( vars.toArray() );
        variables.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        variables.setSelectionInterval( 0, vars.size() - 1 );
    }

    public JComponent createBannerPanel() {
        return null;
    }

    public JComponent createContentPanel() {
        ResourceBundle bundle = SimpleEdit.getBundle( SelectVariablesDialog.class );
        JScrollPane scroll = new JScrollPane( variables );
        // The preferred size fixes the list area at 250 by 200 pixels however many fields there
        // are; longer lists scroll.
        scroll.setPreferredSize( new Dimension( 250, 200 ) );

        JPanel panel = new JPanel( new BorderLayout( 5, 5 ) );
        panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 0, 10 ) );
        panel.add( new JLabel( bundle.getString( "selectvariables.label" ) ), BorderLayout.PAGE_START );
        panel.add( scroll, BorderLayout.CENTER );
        return panel;
    }

    /**
     * The chosen fields, in the order of the list.
     */
    public PHPVariable[] getSelectedVars() {
        Object[] selected = variables.getSelectedValues();
        PHPVariable[] vars = new PHPVariable[selected.length];
        // The element-by-element copy turns Object[] into PHPVariable[]; it works because every
        // list element came from the constructor's list.
        System.arraycopy( selected, 0, vars, 0, selected.length );
        return vars;
    }
}
