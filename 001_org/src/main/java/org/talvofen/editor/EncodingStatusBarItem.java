/*
 * A status bar button that shows the current default encoding. Clicking it opens a popup that
 * lists common charsets supported by the JVM, followed by nested "more" submenus holding every
 * available charset. Choosing one writes SimpleEdit.DEFAULT_ENCODING and relabels the button.
 */
package org.talvofen.editor;

import com.jidesoft.status.ButtonStatusBarItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.talvofen.SimpleEdit;

public class EncodingStatusBarItem extends ButtonStatusBarItem implements ActionListener {

    private JPopupMenu popup;

    public EncodingStatusBarItem() {
        super(SimpleEdit.DEFAULT_ENCODING);
        setText(SimpleEdit.DEFAULT_ENCODING);
        popup = new JPopupMenu();

        Map map = Charset.availableCharsets();
        Set keys = map.keySet();
        
        // add() includes a name only if it is a key of availableCharsets, so charsets the JVM
        // lacks are left out.
        add("UTF-8", map);
        add("UTF-16", map);
        add("ISO-8859-1", map);
        add("ISO-8859-2", map);
        add("ISO-8859-3", map);
        add("ISO-8859-4", map);
        add("ISO-8859-5", map);
        add("ISO-8859-6", map);
        add("ISO-8859-7", map);
        add("ISO-8859-8", map);
        add("ISO-8859-9", map);
        add("ISO-8859-13", map);
        add("ISO-8859-15", map);

        JMenu submenu = new JMenu(SimpleEdit.getString("editor.encoding.more"));
        popup.addSeparator();
        popup.add(submenu);
        int i=0;
        // The keys come from a SortedMap and so are in alphabetical order. After every 12 entries,
        // a nested submenu is appended to the current one, e.g. 30 charsets are split 12, 12 and 6
        // across three menu levels.
        for(Object charset: keys){
            if(i==12){
                JMenu nested = new JMenu(SimpleEdit.getString("editor.encoding.more"));
                submenu.addSeparator();
                submenu.add(nested);
                submenu=nested;
                i=0;
            }
            submenu.add(new CharsetAction((String)charset));
            i++;
        }

        addActionListener(this);
    }

    private void add(String encoding, Map supported){
        if(supported.containsKey(encoding)){
            popup.add(new CharsetAction(encoding));
        }
    }

    public void actionPerformed(ActionEvent e) {
        popup.show(this,0,0);
    }

    private class CharsetAction extends AbstractAction{

        private String charset;

        public CharsetAction(String charset){
            super(charset);
            this.charset = charset;
        }

        public void actionPerformed(ActionEvent e) {
            // This writes a shared static field, so the choice applies wherever DEFAULT_ENCODING
            // is read, not just to the active editor.
            SimpleEdit.DEFAULT_ENCODING=charset;
            setText(charset);
        }

    }

}
