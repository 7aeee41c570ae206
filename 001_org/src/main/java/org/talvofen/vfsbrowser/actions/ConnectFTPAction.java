/*
 * Asks for an FTP server, port, user and password in an OK/Cancel dialog over the main frame,
 * builds a ConnectionData from the answers, and opens an FTPFileSystem in a new VFSDockablePanel
 * registered with the main frame's DockingManager. The dockable is added, then given a listener
 * that removes it from the manager once it is hidden, and only then shown. Connection failures and
 * unparsable ports end in one error dialog.
 */
package org.talvofen.vfsbrowser.actions;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

import org.talvofen.SimpleEdit;
import org.talvofen.vfs.ftp.ConnectionData;
import org.talvofen.vfs.ftp.FTPFileSystem;
import org.talvofen.vfsbrowser.VFSDockablePanel;

/**
 * Asks for server, port, user and password, connects, and shows the FTP file system in a
 * browser dockable of its own; closing that dockable disconnects.
 */
public class ConnectFTPAction extends AbstractVFSAction {
	
	public ConnectFTPAction() {
		super("vfsbrowser.ftp.connect");
	}
	
	public void actionPerformed(ActionEvent e) {
		JTextField server = new JTextField(15);
		// The port field starts filled with 21, the standard FTP control port, so the user usually
		// leaves it alone.
		JTextField port = new JTextField("21");
		JTextField user = new JTextField();
		JPasswordField password = new JPasswordField();
		// Zero rows with two columns lets the grid grow one row per pair, so each label is
		// followed by its field in the order added.
		JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
		panel.add(new JLabel(SimpleEdit.getString("vfsbrowser.ftp.server")));
		panel.add(server);
		panel.add(new JLabel(SimpleEdit.getString("vfsbrowser.ftp.port")));
		panel.add(port);
		panel.add(new JLabel(SimpleEdit.getString("vfsbrowser.ftp.user")));
		panel.add(user);
		panel.add(new JLabel(SimpleEdit.getString("vfsbrowser.ftp.password")));
		panel.add(password);
		
		// Cancel and closing the dialog both skip the connection entirely.
		if (JOptionPane.showConfirmDialog(SimpleEdit.getMainFrame(), panel, SimpleEdit
				.getString("vfsbrowser.ftp.title"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		try {
			// Server and port are trimmed while user and password are used exactly as typed; an
			// empty or non-numeric port such as "21a" makes parseInt throw the
			// NumberFormatException caught below.
			ConnectionData data = new ConnectionData(server.getText().trim(), Integer.parseInt(port
					.getText().trim()), user.getText(), new String(password.getPassword()));
			// The dockable title joins user and server, so user "guest" on server "host" is titled
			// "guest@host".
			final VFSDockablePanel dockable = new VFSDockablePanel(data.getUsername() + "@"
					+ data.getServer(), new FTPFileSystem(data));
			// Held in a final local so the anonymous listener below can remove the frame by key.
			final DockingManager manager = SimpleEdit.getMainFrame().getDockingManager();
			manager.addFrame(dockable);
			// Closing the dockable removes it, and VFSDockablePanel disconnects on removal.
			dockable.addDockableFrameListener(new DockableFrameAdapter() {
				public void dockableFrameHidden(DockableFrameEvent event) {
					manager.removeFrame(dockable.getKey());
				}
			});
			// Showing by key needs the frame to have been added to the manager first.
			manager.showFrame(dockable.getKey());
		} catch (IOException | NumberFormatException e1) {
			// a port that is not a number fails as a refused connection does
			JOptionPane.showMessageDialog(SimpleEdit.getMainFrame(), SimpleEdit.getString(
					"vfsbrowser.ftp.failure", server.getText().trim(), e1.getMessage()), SimpleEdit
					.getString("vfsbrowser.ftp.title"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
