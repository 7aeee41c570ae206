/*
 * Dockable window that edits and runs script macros, each held as a named document in a
 * DocumentPane with BshTokenMarker highlighting. A vertical command bar built from the
 * MacroToolBar action container sits at the line-start edge, and the four actions in this package
 * call back into this class through WindowManager. Documents enter the pane through addConsole
 * (empty) or openMacro (loaded from the home "macros" directory). saveCurrentMacro writes the
 * active document back there as its name plus ".bsh", so a document's name is also its file name.
 * executeMacro passes the active document's text to the script engine captured when the console is
 * built.
 */
package org.talvofen.macroconsole;

import com.jidesoft.action.CommandBar;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.SearchableUtils;
import com.quarorel.action.ActionManager;
import com.quarorel.layout.EqualSizesLayout;
import com.quarorel.script.ScriptEngine;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.apache.commons.io.FileUtils;
import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.TokenMarkerManager;
import org.jedit.syntax.tokenmarker.BshTokenMarker;
import org.talvofen.SimpleEdit;
import org.talvofen.action.SimpleActionContainer;
import org.talvofen.action.menu.ViewMenuAction;
import org.talvofen.macroconsole.actions.MacroConsoleWindowAction;
import org.talvofen.macroconsole.actions.MacroToolBar;

public class MacroConsole extends DockableFrame
{
    private int openedConsoles = 0;

    private DocumentPane documents;

    /**
     * The engine is fetched once at construction, so every run shares the same engine and any
     * state it keeps between evaluations.
     */
    private ScriptEngine engine = SimpleEdit.getScriptManager().getDefaultEngine();

    private JComponent openMacroInvoker;

    public MacroConsole()
    {
        super("macroconsole");
        setTitle(SimpleEdit.getString("macroconsole"));
        setInitSide(2);
        setInitIndex(1);

        documents = new DocumentPane();

        // The action registered for MacroToolBar must be a SimpleActionContainer for this cast to
        // succeed.
        CommandBar cb = (((SimpleActionContainer) ActionManager.getDefaultInstance().get(MacroToolBar.class)).createCommandBar());
        // Vertical so it fits the line-start edge it is added to below.
        cb.setOrientation(JToolBar.VERTICAL);
        // the last toolbar component is the "open macro" button, used as popup owner
        openMacroInvoker = (JComponent) cb.getComponent(cb.getComponentCount() - 1);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(documents, BorderLayout.CENTER);
        getContentPane().add(cb, BorderLayout.BEFORE_LINE_BEGINS);

        // Offers a window action for this console from the view menu.
        ViewMenuAction.addWindowAction(MacroConsoleWindowAction.class);
    }

    /**
     * The entered name becomes the document name, and saveCurrentMacro uses it as the macro file
     * name. A cancelled dialog adds no console.
     */
    public void addConsole()
    {
        String name = JOptionPane.showInputDialog(SimpleEdit.getMainFrame(), SimpleEdit.getString("macro.console.open.dialog.name"));
        // Cancel returns null, but OK with an empty field returns an empty string, which still
        // opens a document.
        if (name == null)
            return;
        documents.openDocument(new DocumentComponent(createSyntaxArea(), name));
    }

    public void executeMacro()
    {
        // With no active document there is nothing to run.
        if (documents.getActiveDocument() == null)
            return;
        // Evaluates the whole text of the active document, not a selection, and ignores the
        // returned value.
        engine.eval(((JSyntaxArea) documents.getActiveDocument().getComponent()).getText());
    }

    /**
     * Lists the .bsh files in the home "macros" directory and offers their names, minus the last
     * four characters and sorted, in a popup anchored at the open-macro button.
     */
    public void openMacro()
    {
        // Only names ending in ".bsh" pass, so the four characters removed below are always that
        // extension.
        File[] macroFiles = SimpleEdit.getFileFromHome("macros").listFiles(new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                return name.endsWith(".bsh");
            }
        });
        String[] macros = new String[macroFiles.length];
        // For example, "tidy.bsh" has length 8, so substring(0, 4) leaves "tidy".
        for (int i = 0; i < macroFiles.length; i++)
        {
            macros[i] = macroFiles[i].getName();
            // strip the ".bsh" extension
            macros[i] = macros[i].substring(0, macros[i].length() - 4);
        }

        // String order is case-sensitive, so names starting with a capital letter sort before
        // lowercase ones.
        Arrays.sort(macros);

        JidePopup popup = new JidePopup();
        popup.setOwner(openMacroInvoker);
        popup.setResizable(true);
        popup.setMovable(true);

        final JComboBox macroBox = new JComboBox(macros);
        // Lets the user type to jump to a matching entry in the combo box.
        SearchableUtils.installSearchable(macroBox);
        JButton btn = new JButton(SimpleEdit.getString("macro.console.open.button.label"));
        btn.setMnemonic('o');
        btn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String macroName = (String) macroBox.getSelectedItem();
                try
                {
                    // Adds back the ".bsh" stripped above to find the file; the read happens
                    // before openDocument, so a failed read opens no document.
                    String macro = FileUtils.readFileToString(SimpleEdit.getFileFromHome("macros/" + macroName + ".bsh"), SimpleEdit.DEFAULT_ENCODING);
                    documents.openDocument(new DocumentComponent(createSyntaxArea(), macroName));
                    // setText goes through getCurrentSyntaxArea, so it fills whichever document is
                    // active once openDocument returns.
                    getCurrentSyntaxArea().setText(macro);
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();
                }
            }
        });

        JPanel buttonPanel = new JPanel(new EqualSizesLayout(2));
        buttonPanel.add(btn);

        popup.getContentPane().setLayout(new BorderLayout());
        popup.getContentPane().add(macroBox, BorderLayout.CENTER);
        popup.getContentPane().add(new JLabel(SimpleEdit.getString("macro.console.open")), BorderLayout.BEFORE_FIRST_LINE);
        popup.getContentPane().add(buttonPanel, BorderLayout.AFTER_LAST_LINE);

        popup.showPopup();
    }

    public void saveCurrentMacro()
    {
        DocumentComponent doc = documents.getActiveDocument();
        if (doc == null)
            return;
        // The name given in addConsole or openMacro becomes the file name, and an existing file
        // with that name is overwritten.
        File macro = SimpleEdit.getFileFromHome("macros/" + doc.getName() + ".bsh");
        try
        {
            FileUtils.writeStringToFile(macro, getCurrentSyntaxArea().getText(), SimpleEdit.DEFAULT_ENCODING);
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
            // Besides the printed trace, the user sees the exception message under the
            // save-failure title.
            JOptionPane.showMessageDialog(SimpleEdit.getMainFrame(), e1.getMessage(),
                    SimpleEdit.getBundle(MacroConsole.class).getString("macro.console.save.failure"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Assumes an active document exists; saveCurrentMacro checks this before calling, and the open
     * button's listener calls it right after opening a document.
     */
    public JSyntaxArea getCurrentSyntaxArea()
    {
        return (JSyntaxArea) documents.getActiveDocument().getComponent();
    }

    /**
     * Each document gets its own area; five rows set the initial preferred height, and the token
     * marker comes from the TokenMarkerManager instance.
     */
    private JSyntaxArea createSyntaxArea()
    {
        JSyntaxArea textarea = new JSyntaxArea();
        textarea.setRows(5);
        textarea.setTokenMarker(TokenMarkerManager.getInstance().getInstance(BshTokenMarker.class));
        return textarea;
    }
}
