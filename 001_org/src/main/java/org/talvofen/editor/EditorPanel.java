package org.talvofen.editor;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.List;
import java.util.Scanner;

import javax.swing.SwingUtilities;

import org.apache.commons.io.IOUtils;
import org.jedit.syntax.JSyntaxArea;
import org.talvofen.Lookup;
import org.talvofen.SimpleEdit;
import org.talvofen.event.ApplicationEvent;
import org.talvofen.event.ApplicationListener;
import org.talvofen.event.EditorNewEvent;
import org.talvofen.event.EditorOpenedEvent;
import org.talvofen.event.FileOpeningRequestEvent;
import org.talvofen.vfs.FileSystem;
import org.talvofen.vfs.VFSEntry;
import org.talvofen.vfs.file.LocalFile;

public class EditorPanel extends DocumentPane implements ApplicationListener {

    public EditorPanel(){
        super();
        Lookup lookup = Lookup.getDefault();
        // Both providers are registered under AbstractEditor.class. The lookups in openFile and
        // newFile pass a file, or null, as context, and that context picks the editor.
        lookup.register(AbstractEditor.class, new CodeEditorProvider());
        lookup.register(AbstractEditor.class, new ImagePreviewEditorProvider());
        setPreferredSize(new Dimension(400, 400));

        // handleEvent casts every event it receives to FileOpeningRequestEvent, so this listener
        // must only be registered for that event class.
        SimpleEdit.addApplicationListener(FileOpeningRequestEvent.class, this);
        // The DropTarget attaches itself to this component, so the instance does not have to be
        // kept.
        new DropTarget(this, new DropHandler());
    }

    /**
     * Opens a dialog with a FileChooser to select files.
     * If some files are selected the open document for each file.
     */
    public void openFile(){
        // A null result opens nothing. Each returned entry goes through openFile(Object), so
        // entries that are already open are only activated.
        VFSEntry[] toOpen = SimpleEdit.showOpenDialog();
        if(toOpen != null){
            for(int i=0; i<toOpen.length;i++){
                openFile(toOpen[i]);
            }
        }
    }

    /**
     * Creates a new AbstractEditor.
     */
    public void newFile(){
        // ImagePreviewEditorProvider returns null for a null context, so a new editor must come
        // from another registered provider.
        AbstractEditor abstractEditor = Lookup.getDefault().lookup(AbstractEditor.class, null);
        openDocument(abstractEditor);
        SimpleEdit.fireApplicationEvent(new EditorNewEvent(this,abstractEditor));
    }

    /**
     * Opens the given file in an AbstractEditor.
     * @param file
     */
    public void openFile(Object file){
        // Documents are matched by name. The file's toString() is compared with the open document
        // names, and addEditor activates by editor.getName(), so the two must agree for a reopened
        // file to find its existing tab.
        if (isDocumentOpened(file.toString())) {
            setActiveDocument(file.toString());
        } else {
            AbstractEditor editor = Lookup.getDefault().lookup(AbstractEditor.class, file);
            addEditor(editor);
        }
    }

    /**
     * Opens the given editor in the panel.
     * @param editor
     */
    public void addEditor(AbstractEditor editor){
        openDocument(editor);
        setActiveDocument(editor.getName());
        SimpleEdit.fireApplicationEvent(new EditorOpenedEvent(this, editor));
    }

    /**
     * Saves all opened AbstractEditor.
     */
    public void saveAll(){
        // Walks the indices from last to first and fetches each document by its name. Documents
        // that are not AbstractEditor are skipped.
        for(int i=getDocumentCount()-1; i>=0; i--) {
            DocumentComponent doc = getDocument(getDocumentNameAt(i));
            if(doc instanceof AbstractEditor){
                ((AbstractEditor)doc).save();
            }
        }
    }

    /**
     * Saves the active AbstractEditor.
     */
    public void saveCurrent(){
        // Requires an active document. Like the save and close methods below, this acts on
        // whatever getCurrentEditor returns.
        getCurrentEditor().save();
    }

    /**
     * Saves the active AbstractEditor as ...
     */
    public void saveCurrentAs(){
        getCurrentEditor().saveAs();
    }

    /**
     * Returns the active AbstractEditor.
     * @return
     */
    public AbstractEditor getCurrentEditor() {
        // Null passes through when nothing is active. An active document that is not an
        // AbstractEditor fails this cast.
        return (AbstractEditor)getActiveDocument();
    }

    /**
     * Closes the given AbstractEditor
     * @param editor
     */
    public void close(AbstractEditor editor) {
        closeDocument(editor.getName());
    }

    /**
     *  Closes the active AbstractEditor.
     */
    public void closeCurrent(){
        close(getCurrentEditor());
    }

    /**
     * Closes all opened AbstractEditors without asking to save the content.
     */
    public void closeAll() {
        // Calls closeCurrent once for each document counted at the start. Each call closes
        // whichever document is active, so every close must leave another document active for the
        // next pass, e.g. 3 documents take 3 calls.
        for(int i=getDocumentCount(); i>0;i--){
            closeCurrent();
        }
    }

    public void handleEvent(ApplicationEvent event) {
        Object requestedFile = ((FileOpeningRequestEvent) event).getRequestedFile();
        openFile(requestedFile);
        // Only VFSEntry requests are recorded as the last opened entry. Other kinds are opened but
        // not remembered.
        if(requestedFile instanceof VFSEntry){
            SimpleEdit.setLastOpenedEntry((VFSEntry) requestedFile);
        }
    }

    /**
     * dragEnter decides how the drag will be handled and stores the result in fileFlavor and
     * dataFlavor. dragOver and drop then read these two fields.
     */
    class DropHandler implements DropTargetListener {

        private DataFlavor dataFlavor;
        private boolean fileFlavor;

        public void dragEnter(DropTargetDragEvent dtde) {
            fileFlavor=false;
            DataFlavor[] flavors = dtde.getCurrentDataFlavors();
            // A file list takes priority over any text flavor offered by the same drag.
            if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                fileFlavor=true;
                dtde.acceptDrag(DnDConstants.ACTION_COPY);
                return;
            }
            for(DataFlavor flavor: flavors){
                if(flavor.getMimeType().startsWith("text/plain")){
                    // Rebuilds the flavor from its full MIME type string, parameters included, so
                    // that drop can obtain a text reader through getReaderForText.
                    dataFlavor=new DataFlavor(flavor.getMimeType(), null);
                    dtde.acceptDrag(DnDConstants.ACTION_COPY);
                    return;
                }
            }
            
            dtde.rejectDrag();
        }

        public void dragOver(DropTargetDragEvent dtde) {
            // While text is dragged, the caret follows the pointer. drop inserts at the caret, so
            // the text lands where the pointer was released.
            if(fileFlavor) return;
            AbstractEditor editor = getCurrentEditor();
            if(editor != null && editor instanceof CodeEditor){
                JSyntaxArea syntaxArea = ((CodeEditor)editor).getSyntaxArea();
                // The drag location is in panel coordinates and must be converted before offsets
                // inside the syntax area can be hit-tested.
                Point p = SwingUtilities.convertPoint(EditorPanel.this, dtde.getLocation(), syntaxArea);
                if(syntaxArea.contains(p)) {
                    int offset = syntaxArea.xyToOffset(p.x,p.y);
                    syntaxArea.setCaretPosition(offset);
                }
            }
        }

        public void dropActionChanged(DropTargetDragEvent dtde) {
            
        }

        public void dragExit(DropTargetEvent dte) {
            
        }

        public void drop(DropTargetDropEvent dtde) {
            // The drop is accepted before the transferable is read, as the drag and drop API
            // requires.
            dtde.acceptDrop(DnDConstants.ACTION_COPY);
            Transferable t = dtde.getTransferable();
            if(t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                try {
                    List data = (List)t.getTransferData(DataFlavor.javaFileListFlavor);
                    dtde.dropComplete(true);
                    // Each dropped java.io.File is wrapped as a LocalFile and opened; files that
                    // are already open are only activated.
                    for(Object f: data){
                        openFile(new LocalFile((File)f));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dtde.dropComplete(false);
                }
                return;
            }
            try {
                // The whole text is read through the reader of the flavor chosen in dragEnter.
                String text = IOUtils.toString(dataFlavor.getReaderForText(t));
                if(text.startsWith("file://")){
                    Scanner sc = new Scanner(text);
                    while(sc.hasNextLine()){
                        openFile(FileSystem.getEntry(sc.nextLine()));
                    }
                } else {
                    AbstractEditor editor = getCurrentEditor();
                    // The cast below requires that newFile leaves a CodeEditor active whenever the
                    // current editor is missing or of another type.
                    if(editor == null || !(editor instanceof CodeEditor)) {
                        newFile();
                        editor = getCurrentEditor();
                    }
                    JSyntaxArea area = ((CodeEditor) editor).getSyntaxArea();
                    // setSelectedText replaces the current selection. With no selection, the text
                    // goes in at the caret that dragOver positioned.
                    area.setSelectedText(text);
                }
                dtde.dropComplete(true);
            } catch (Exception e) {
                e.printStackTrace();
                dtde.dropComplete(false);
            }
        }
    }
}
