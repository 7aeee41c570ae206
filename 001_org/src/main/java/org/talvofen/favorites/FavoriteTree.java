/*
 * A JTree that displays favorites through a FavoriteTreeModel. The constructors turn a VFSFile, a
 * File or a stream into a SAX InputSource, which the model parses. All of them end in the model
 * constructor, which sets the renderer and the root display. save delegates to the model. main is
 * a demo that shows the tree together with a menu bound to the same model.
 */
package org.talvofen.favorites;

import com.quarorel.swing.ComponentProvider;
import com.quarorel.swing.TreeModelMenuBinder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URISyntaxException;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import org.talvofen.vfs.VFSFile;
import org.talvofen.vfs.file.LocalFileSystem;
import org.xml.sax.InputSource;

public class FavoriteTree extends JTree {

    public FavoriteTree() {
        this(new FavoriteTreeModel());
    }

    public FavoriteTree(VFSFile source){
        // The file content is read completely as a UTF-8 string before parsing.
        this(new InputSource(new StringReader(source.getContent("UTF-8"))));
    }

    public FavoriteTree(File source) throws FileNotFoundException {
        // FileReader decodes the file with the platform default charset.
        this(new InputSource(new FileReader(source)));
    }

    public FavoriteTree(InputStream source) {
        this(new InputSource(source));
    }

    public FavoriteTree(InputSource source) {
        this(new FavoriteTreeModel(source));
    }

    public FavoriteTree(FavoriteTreeModel model) {
        super(model);
        setCellRenderer(new FavoriteTreeCellRenderer());
        // The root is hidden and root handles are shown, so top-level folders appear as expandable
        // rows.
        setRootVisible(false);
        setShowsRootHandles(true);
    }

    public FavoriteTreeModel getFavoriteModel() {
        return (FavoriteTreeModel) getModel();
    }

    public FavoriteFolder getRootFolder() {
        return getFavoriteModel().getRootFolder();
    }

    public void save(VFSFile file) throws Exception {
        getFavoriteModel().save(file);
    }

    public static void main(String[] args) throws IOException, URISyntaxException {
        JFrame frm = new JFrame();
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JPanel root = (JPanel) frm.getContentPane();

        // The resource is looked up relative to this class's package.
        FavoriteTree tree = new FavoriteTree(FavoriteTree.class.getResourceAsStream("favorites.xml"));
        root.add(new JScrollPane(tree), BorderLayout.CENTER);

        JMenuBar mb = new JMenuBar();
        JMenu favs = new JMenu("Bookmarks");
        // The binder builds the menu from the model. The provider turns folders into submenus and
        // all other entries into menu items.
        new TreeModelMenuBinder(favs, tree.getModel(), new ComponentProvider() {

            public JComponent createComponent(Object obj) {
                if (obj instanceof FavoriteFolder) {
                    return new JMenu(((FavoriteEntry)obj).getTitle());
                } else {
                    return new JMenuItem(((FavoriteEntry)obj).getTitle());
                }
            }
        });

        mb.add(favs);
        frm.setJMenuBar(mb);

        // Edits the loaded data after the tree and menu are bound. It removes index 1 from the
        // root's child at index 2, then appends a node for the local entry "~" titled Test. The
        // casts require that child to be a folder.
        FavoriteTreeModel model = tree.getFavoriteModel();
        ((FavoriteFolder)model.getRootFolder().get(2)).remove(1);
        ((FavoriteFolder)model.getRootFolder().get(2)).add(new FavoriteNode(LocalFileSystem.getInstance().getEntry("~"),"Test"));

        frm.setSize(new Dimension(200, 300));
        frm.setVisible(true);
    }
}
