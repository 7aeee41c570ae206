/*
 * Edits a text file in a JSyntaxArea shown as a document tab. Every constructor runs
 * prepareSyntaxArea, which hooks document edits, token-marker changes and the tab's own callbacks.
 * Opening a VFSFile chooses a marker by extension and loads the text through Worker.post, and save
 * writes it back the same way. The dirty flag is stored both as a document property and, through
 * the base class, as the tab icon. Activation syncs the selected marker action and the code
 * inspector with the area's current marker.
 */
package org.talvofen.editor;

import com.jidesoft.document.DocumentComponentEvent;
import com.quarorel.action.ActionManager;
import com.quarorel.action.StateAction;

import foxtrot.Job;
import foxtrot.Worker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.UncheckedIOException;

import javax.swing.JComponent;

import org.jedit.syntax.JSyntaxArea;
import org.jedit.syntax.MultiInspector;
import org.jedit.syntax.TokenMarkerManager;
import org.syntax.jedit.tokenmarker.TokenMarker;
import org.talvofen.Registry;
import org.talvofen.SimpleEdit;
import org.talvofen.event.EditorSavedEvent;
import org.talvofen.event.TokenMarkerChangedEvent;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VFSUtils;

public class CodeEditor extends AbstractEditor {

    /**
     * Document property key for the dirty flag; this class's isDirty reads only this property, not
     * the tab icon.
     */
    public static final String IS_DIRTY = "is_dirty";
    
    /**
     * Shared by all editors to give untitled ones distinct ids, e.g. Unbekannt0 then Unbekannt1,
     * while every untitled title stays Unbekannt.
     */
    private static int openEditorCount = 0;

    private JSyntaxArea syntaxArea;
    protected String encoding = SimpleEdit.DEFAULT_ENCODING;
    /**
     * Marker seen at the last activation, so the inspector is only swapped when the marker has
     * changed since then.
     */
    private TokenMarker lastTokenMarker;

    public CodeEditor() {
        this(new JSyntaxArea(), "Unbekannt" + openEditorCount++, "Unbekannt");
    }

    /**
     * Requires syntaxArea to be set already, which each constructor does first. Ending with
     * setDirty(false) makes a new editor start clean, with the icon cleared and the tab refreshed.
     */
    protected void prepareSyntaxArea() {
        syntaxArea.getDocument().addDocumentListener(new DocumentChangeHandler(this));
        syntaxArea.addPropertyChangeListener("tokenMarker", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                SimpleEdit.fireApplicationEvent(new TokenMarkerChangedEvent(CodeEditor.this, CodeEditor.this));
            }
        });
        // The editor listens to its own tab, which is what triggers the activation and close
        // handling in this class and AbstractEditor.
        addDocumentComponentListener(this);
        setDirty(false);
    }

    public CodeEditor(JSyntaxArea component, String id, String title) {
        super(component, id, title);
        syntaxArea = component;
        prepareSyntaxArea();
    }

    /**
     * The wrapping component becomes the tab content, while syntaxArea still points at the area
     * inside it.
     */
    public CodeEditor(JSyntaxArea area, JComponent component) {
        super(component, "Unbekannt" + openEditorCount++, "Unbekannt");
        syntaxArea = area;
        prepareSyntaxArea();
    }

    public CodeEditor(final VFSFile theFile, JSyntaxArea area, JComponent component) {
        // Without a wrapping component the area itself is the tab content; the file's path string
        // is the tab id and its name the title.
        super(component == null ? area : component, theFile.toString(), theFile.getName());
        file = theFile;
        syntaxArea = area;
        prepareSyntaxArea();
        // The marker is chosen from the file extension before the text arrives.
        syntaxArea.setTokenMarker(TokenMarkerManager.getInstance().getMarkerByExtension(VFSUtils.getFileExtension(file.toString())));

        SimpleEdit.setProgressStatus("editor.vfs.opening", file.getName());
        SimpleEdit.setIndeterminate(true);
        // Worker.post blocks this call until the job ends while still pumping events, so the
        // constructor returns with the content loaded. getEncoding here sees the initial default,
        // since setEncoding can only run after construction unless a subclass overrides
        // getEncoding.
        String content = (String) Worker.post(new Job() {

            public Object run() {
                return file.getContent(getEncoding());
            }
        });
        // After the text is set, the caret goes to the start and the dirty flag is reset, so
        // freshly loaded text counts as clean.
        syntaxArea.setText(content);
        syntaxArea.setCaretPosition(0);
        syntaxArea.scrollToCaret();
        setDirty(false);
        SimpleEdit.setStatus("editor.vfs.opened", file.getName());
    }

    public CodeEditor(VFSFile theFile) {
        this(theFile, new JSyntaxArea(), null);
    }

    @Override
    public void setFile(VFSFile f) {
        super.setFile(f);
        // After the base class updates the title and tooltip, the marker is chosen again from the
        // new file's extension.
        syntaxArea.setTokenMarker(TokenMarkerManager.getInstance().getMarkerByExtension(VFSUtils.getFileExtension(file.toString())));
        SimpleEdit.getEditorPanel().updateDocument(getName());
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    @Override
    public void save() {
        // An untitled editor goes through saveAs, which calls back into save after setFile has
        // assigned a file; a cancelled dialog returns with nothing written.
        if (file == null) {
            saveAs();
            return;
        }

        SimpleEdit.setProgressStatus("editor.vfs.saving", file.getName());
        SimpleEdit.setIndeterminate(true);
        // Waits for the write to finish, so status, dirty flag and event below follow the
        // completed save. A failed write leaves the editor dirty and says so in the status bar.
        try {
            Worker.post(new Job() {

                public Object run() {
                    file.setContent(getSyntaxArea().getText(), getEncoding());
                    return null;
                }
            });
        } catch (UncheckedIOException e) {
            e.printStackTrace();
            SimpleEdit.setStatus("editor.vfs.notsaved", file.getName());
            return;
        }
        SimpleEdit.setStatus("editor.vfs.saved", file.getName());
        setDirty(false);
        SimpleEdit.fireApplicationEvent(new EditorSavedEvent(this, this));
    }

    public JSyntaxArea getSyntaxArea() {
        return syntaxArea;
    }

    @Override
    public boolean isDirty() {
        // Any value but Boolean.TRUE, including a missing property, counts as clean.
        return Boolean.TRUE.equals(syntaxArea.getDocument().getProperty(IS_DIRTY));
    }

    @Override
    public void setDirty(boolean dirty) {
        // The flag is stored on the document first, then the base class swaps the icon and
        // refreshes the tab.
        syntaxArea.getDocument().putProperty(IS_DIRTY, dirty ? Boolean.TRUE : Boolean.FALSE);
        super.setDirty(dirty);
    }

    @Override
    public void documentComponentActivated(DocumentComponentEvent documentComponentEvent) {
        // This step expects a TokenMarkerAction to have been built for the area's marker class,
        // since the action is looked up by that class and cast to StateAction.
        super.documentComponentActivated(documentComponentEvent);
        ((StateAction)ActionManager.getDefaultInstance().get(syntaxArea.getTokenMarker().getClass())).setSelected(true);
        if(lastTokenMarker != syntaxArea.getTokenMarker()) {
            lastTokenMarker = syntaxArea.getTokenMarker();
            // The current MultiInspector is removed, then one registered in the core registry
            // under inspector plus the marker's name is added; if none exists the area keeps no
            // MultiInspector.
            syntaxArea.removeCodeInspector(syntaxArea.getCodeInspector(MultiInspector.class));
            MultiInspector ins = (MultiInspector)Registry.getInstance("core").get("inspector." + TokenMarkerManager.getInstance().getName(syntaxArea.getTokenMarker()));
            if(ins != null) {
                syntaxArea.addCodeInspector(ins);
            }
        }
        syntaxArea.requestFocus();
        syntaxArea.setCaretPosition(syntaxArea.getCaretPosition());
    }
}
