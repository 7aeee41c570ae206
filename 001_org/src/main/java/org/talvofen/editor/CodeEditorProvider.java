/*
 * Builds code editors whose syntax area sits in a BorderLayout panel, with a search bar that can
 * be shown below it. getService creates the area, its searchable and bar, stores both as client
 * properties on the area and wraps everything in a CodeEditor. A global Ctrl+F binding, installed
 * once when the class loads, toggles the bar of whichever area got the key. SearchableBarInstaller
 * adds the bar to the panel and removes it again.
 */
package org.talvofen.editor;

import com.jidesoft.swing.SearchableBar;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.jedit.syntax.DefaultInputHandler;
import org.jedit.syntax.JSyntaxArea;
import org.talvofen.ServiceProvider;
import org.talvofen.util.SyntaxAreaSearchable;
import org.talvofen.util.SyntaxAreaSearchableBar;
import org.talvofen.vfs.VFSFile;

public class CodeEditorProvider implements ServiceProvider {

    static {
        // The toggle state is the searchablebar.visible client property, where null means hidden;
        // areas without a searchablebar property ignore the key.
        DefaultInputHandler.addGlobalKeyBinding(KeyStroke.getKeyStroke("control F"), new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JSyntaxArea area = DefaultInputHandler.getTextArea(e);
                Object value = area.getClientProperty("searchablebar");
                if(value != null) {
                    SearchableBar bar = (SearchableBar)value;
                    if(area.getClientProperty("searchablebar.visible") != null) {
                        bar.getInstaller().closeSearchBar(bar);
                        area.putClientProperty("searchablebar.visible", null);
                    } else {
                        bar.getInstaller().openSearchBar(bar);
                        area.putClientProperty("searchablebar.visible", Boolean.TRUE);
                        bar.focusSearchField();
                    }
                }
            }
        });
    }

    /**
     * Any argument is accepted: only a VFSFile gives a loaded, file-backed editor, and anything
     * else, including null, gives an untitled one.
     */
    public Object getService(Object file) {
        JPanel panel = new JPanel(new BorderLayout());
        JSyntaxArea area = new JSyntaxArea();
        panel.add(area, BorderLayout.CENTER);
        SyntaxAreaSearchable syntaxAreaSearchable = new SyntaxAreaSearchable(area);
        area.putClientProperty("searchable", syntaxAreaSearchable);
        SearchableBar bar = new SyntaxAreaSearchableBar(syntaxAreaSearchable);
        area.putClientProperty("searchablebar", bar);
        // The installer needs the panel to attach the bar to and the area to send focus back to.
        bar.setInstaller(new SearchableBarInstaller(panel, area));
        if (file instanceof VFSFile) {
            return new CodeEditor((VFSFile) file, area, panel);
        } else {
            return new CodeEditor(area, panel);
        }
    }

    /**
     * Shows and hides the bar by adding it to and removing it from the panel, instead of toggling
     * its visibility.
     */
    private static class SearchableBarInstaller implements SearchableBar.Installer {

        private JSyntaxArea syntaxArea;
        private JComponent component;

        public SearchableBarInstaller(JComponent component, JSyntaxArea syntaxArea) {
            this.component = component;
            this.syntaxArea = syntaxArea;
        }

        public void openSearchBar(SearchableBar searchableBar) {
            // PAGE_END puts the bar below the area; revalidate lays the panel out again so the bar
            // appears.
            component.add(searchableBar, BorderLayout.PAGE_END);
            component.revalidate();
        }

        public void closeSearchBar(SearchableBar searchableBar) {
            component.remove(searchableBar);
            component.revalidate();
            // The bar's own close button comes here too.
            syntaxArea.putClientProperty("searchablebar.visible", null);
            syntaxArea.requestFocus();
        }
    }
}
