/*
 * Stand-in for the layout persistence of the commercial JIDE Docking Framework; not the real
 * class. The layout of a holder frame (its bounds and state, and which dockable frames are hidden)
 * is kept in a small properties file under the user's home, one per profile key.
 */
package com.jidesoft.docking;

import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class LayoutPersistence {
    private final Frame holder;
    private final DockingManager manager;
    private String profileKey = "default";

    public LayoutPersistence(Frame holder, DockingManager manager) {
        this.holder = holder;
        this.manager = manager;
    }

    public void setProfileKey(String profileKey) {
        this.profileKey = profileKey;
    }

    private File getFile() {
        return new File(System.getProperty("user.home"), ".jidelayout/" + profileKey + ".properties");
    }

    /**
     * Applies the saved layout; without one the holder gets 1000 x 700 pixels in the middle of the
     * screen and every frame stays shown.
     */
    public void loadLayoutData() {
        File file = getFile();
        if (!file.isFile()) {
            holder.setSize(1000, 700);
            holder.setLocationRelativeTo(null);
            return;
        }
        Properties layout = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            layout.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<String> hidden = Arrays.asList(layout.getProperty("hidden", "").split(","));
        for (String key : manager.getAllFrameNames()) {
            manager.setShown(manager.getFrame(key), !hidden.contains(key), false);
        }
        int[] b = Arrays.stream(layout.getProperty("bounds", "0,0,1000,700").split(",")).mapToInt(Integer::parseInt).toArray();
        holder.setBounds(b[0], b[1], b[2], b[3]);
        holder.setExtendedState(Integer.parseInt(layout.getProperty("state", "0")));
    }

    public void saveLayoutData() {
        List<String> hidden = new ArrayList<String>();
        for (String key : manager.getAllFrameNames()) {
            if (manager.getFrame(key).isHidden()) {
                hidden.add(key);
            }
        }
        Properties layout = new Properties();
        layout.setProperty("hidden", String.join(",", hidden));
        Rectangle b = holder.getBounds();
        layout.setProperty("bounds", b.x + "," + b.y + "," + b.width + "," + b.height);
        // a window left minimised comes back in its normal state
        layout.setProperty("state", String.valueOf(holder.getExtendedState() & ~Frame.ICONIFIED));
        File file = getFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            layout.store(out, "docking layout");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
