package org.talvofen.editor;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.apache.commons.io.IOUtils;
import org.talvofen.vfs.VFSFile;

/**
 * Read-only editor tab that shows an image file centered in a scroll pane.
 */
public class ImagePreviewEditor extends AbstractEditor {

    public ImagePreviewEditor(VFSFile theFile) {
        // Like a code editor, the file path serves as the id.
        super(new JScrollPane(new JLabel(loadImage(theFile), SwingConstants.CENTER)), theFile.toString(), theFile.getName());
        file = theFile;
        addDocumentComponentListener(this);
    }

    private static ImageIcon loadImage(VFSFile file) {
        try {
            InputStream in = file.getInputStream();
            byte[] data = IOUtils.toByteArray(in);
            in.close();
            file.getFileSystem().completePendingCommand();
            return new ImageIcon(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isSaveable() {
        return false;
    }

    @Override
    public void save() {
        // A preview cannot change the image, so there is nothing to write.
    }
}
