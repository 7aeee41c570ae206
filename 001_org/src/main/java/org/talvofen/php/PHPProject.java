/*
 * Project that keeps a parsed PHPFile for each of its files that is edited with PHP highlighting.
 * It listens for opened editors. For a CodeEditor whose file lies under the project directory, it
 * watches the syntax area's tokenMarker property and replays the current marker at once. While the
 * marker is a PHPTokenMarker the area carries one PHPCodeInspector, which stores parse results
 * back here through setPHPFile. Switching to another marker detaches that inspector.
 */
package org.talvofen.php;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import org.jedit.syntax.JSyntaxArea;
import org.syntax.jedit.tokenmarker.PHPTokenMarker;
import org.talvofen.SimpleEdit;
import org.talvofen.editor.CodeEditor;
import org.talvofen.event.ApplicationEvent;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.EditorOpenedEvent;
import org.talvofen.php.parser.PHPFile;
import org.talvofen.project.Project;
import org.talvofen.vfs.VFSDirectory;
import org.talvofen.vfs.VFSUtils;

public class PHPProject extends Project implements ApplicationListener, PropertyChangeListener
{
    /**
     * Keyed by the file's toString form, which is the key PHPCodeInspector passes.
     */
    private Map<String, PHPFile> phpFileMap = new HashMap<String, PHPFile>();
    /**
     * Holds at most one inspector per area, because propertyChange checks for an existing entry
     * before adding one.
     */
    private Map<JSyntaxArea, PHPCodeInspector> inspectors = new HashMap<JSyntaxArea, PHPCodeInspector>();

    public PHPProject(String projectName, VFSDirectory baseDirectory)
    {
        super(projectName, baseDirectory);
        SimpleEdit.addApplicationListener(EditorOpenedEvent.class, this);
    }

    public void handleEvent(ApplicationEvent event)
    {
        if (event instanceof EditorOpenedEvent)
        {
            Object source = ((EditorOpenedEvent) event).getEditor();
            if (source instanceof CodeEditor)
            {
                CodeEditor editor = (CodeEditor) source;
                if (VFSUtils.isChildOf(editor.getFile(), getDirectory()))
                {
                    editor.getSyntaxArea().addPropertyChangeListener("tokenMarker", this);
                    // Lets propertyChange recover the editor from the area, since the area is the
                    // only source the event carries.
                    editor.getSyntaxArea().putClientProperty("codeeditor", editor);
                    // The editor chose its token marker from the file name before it opened.
                    JSyntaxArea area = editor.getSyntaxArea();
                    // With a null old value, a non-PHP marker falls through both branches and
                    // nothing is removed.
                    propertyChange(new PropertyChangeEvent(area, "tokenMarker", null, area.getTokenMarker()));
                }
            }
        }
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        JSyntaxArea area = (JSyntaxArea) evt.getSource();
        if (evt.getNewValue() instanceof PHPTokenMarker)
        {
            if (!inspectors.containsKey(area))
            {
                CodeEditor editor = (CodeEditor) area.getClientProperty("codeeditor");
                PHPCodeInspector inspector = new PHPCodeInspector(this, editor);
                area.addCodeInspector(inspector);
                inspectors.put(area, inspector);
            }
        }
        else if (evt.getOldValue() instanceof PHPTokenMarker)
        {
            PHPCodeInspector inspector = inspectors.get(area);
            area.removeCodeInspector(inspector);
            inspectors.remove(area);
        }
    }

    public PHPFile getPHPFile(String filename)
    {
        return phpFileMap.get(filename);
    }

    public void setPHPFile(String filename, PHPFile file)
    {
        phpFileMap.put(filename, file);
    }

    /**
     * The area must currently have a PHP marker, since only then is an inspector registered for
     * it.
     */
    public void parse(JSyntaxArea area)
    {
        inspectors.get(area).inspect();
    }
}
