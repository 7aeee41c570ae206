/*
 * Returns an ImagePreviewEditor when the context is a VFSFile whose extension is exactly png, jpg,
 * jpeg or gif, and null for any other context, including null.
 */
package org.talvofen.editor;

import org.talvofen.ServiceProvider;
import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.VFSUtils;

public class ImagePreviewEditorProvider implements ServiceProvider {

    public Object getService(Object context) {
        if(!(context instanceof VFSFile)) return null;
        VFSFile file = (VFSFile) context;
        String ext = VFSUtils.getFileExtension(file.getName());
        if((!"png".equals(ext))
                && (!"jpg".equals(ext))
                && (!"jpeg".equals(ext))
                && (!"gif".equals(ext))) {
            return null;
        }
        return new ImagePreviewEditor(file);
    }
}
