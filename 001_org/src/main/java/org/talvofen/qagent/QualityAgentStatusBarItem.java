/*
 * Puts a status bar button whose LED icon shows the most severe level among the errors in
 * ErrorList, and which opens the reporting flow. As an ErrorListener, errorHappened only raises
 * the shown level, while errorReported recomputes it from the whole list. A click opens the intro
 * dialog when the list is empty, reports the single error directly, or offers a popup menu when
 * there are more. reportError is static and is also called from QualityAgent's buttons.
 */
package org.talvofen.qagent;

import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.status.ButtonStatusBarItem;
import com.jidesoft.swing.JideSwingUtilities;

import foxtrot.Task;
import foxtrot.Worker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.talvofen.SimpleEdit;

public class QualityAgentStatusBarItem extends ButtonStatusBarItem implements ErrorListener {

    private static Icon FINE_ICON = SimpleEdit.getIcon("/16x16/actions/ledgreen.png");
    private static Icon WARNING_ICON = SimpleEdit.getIcon("/16x16/actions/ledyellow.png");
    private static Icon ERROR_ICON = SimpleEdit.getIcon("/16x16/actions/ledorange.png");
    private static Icon FATAL_ICON = SimpleEdit.getIcon("/16x16/actions/ledred.png");

    /**
     * Starts at REQUEST, the lowest rank, which shows the green icon.
     */
    private Level maxLevel = Level.REQUEST;

    public QualityAgentStatusBarItem() {
        super("qagent");
        setIcon(FINE_ICON);
        ErrorList.addErrorListener(this);
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The click outcome depends only on how many errors ErrorList holds at that
                // moment.
                switch (ErrorList.size()) {
                    case 0:
                        // No errors. Show the intro dialog.
                        new QualityAgent().setVisible(true);
                        break;
                    case 1:
                        // Only one error. Show directly.
                        reportError(ErrorList.get(0));
                        break;
                    default:
                        // More than one. Show popup menu.
                        final JPopupMenu menu = new JPopupMenu();
                        int size = ErrorList.size();
                        for(int i = 0; i < size; i++) {
                            final Error error = ErrorList.get(i);
                            JMenuItem item = new JMenuItem(error.getTitle(), getIcon(error.getLevel()));
                            item.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                    reportError(error);
                                }
                            });
                            menu.add(item);
                        }
                        // The popup opens at this item's top left corner.
                        menu.show(QualityAgentStatusBarItem.this, 0, 0);
                        break;
                }
            }
        });
    }

    /**
     * Only a confirmed dialog sends the edited error, and only a sent one removes the original from
     * the list. Worker.post runs the upload off the event thread while events keep flowing, and it
     * returns once the upload ends.
     */
    public static void reportError(final Error oldError) {
        ErrorModificationDialog dialog = new ErrorModificationDialog(oldError);
        dialog.pack();
        JideSwingUtilities.globalCenterWindow(dialog);
        dialog.setVisible(true);
        // A cancelled dialog leaves the list and the icon as they were.
        if(StandardDialog.RESULT_AFFIRMED == dialog.getDialogResult()) {
            final Error error = dialog.getError();

            // The busy indicator is cleared below after both success and failure, since the catch
            // does not rethrow.
            SimpleEdit.setIndeterminate(true);
            try {
                Worker.post(new Task() {
                    public Object run() throws Exception {
                        ErrorPoster.post(error);
                        return null;
                    }
                });
                ErrorList.remove(oldError);
            } catch (Exception e1) {
                // A failed upload is only printed, and the original error stays in the list.
                e1.printStackTrace();
            }
            SimpleEdit.setIndeterminate(false);
        }
    }

    /**
     * Recomputes from the whole list rather than from the given error, so the level can drop after
     * a removal. For [WARNING, FATAL, ERROR] it goes REQUEST to WARNING to FATAL and stays FATAL;
     * an empty list gives REQUEST.
     */
    public void errorReported(Error error) {
        maxLevel = Level.REQUEST;
        int size = ErrorList.size();
        for(int i = 0; i < size; i++) {
            if(isBigger(ErrorList.get(i)))
                maxLevel = ErrorList.get(i).getLevel();
        }
        updateIcon();
    }

    /**
     * Only raises the level, as a new error cannot lower the maximum.
     */
    public void errorHappened(Error error) {
        if(isBigger(error))
            maxLevel = error.getLevel();
        updateIcon();
    }

    protected boolean isBigger(Error error) {
        return isBigger(error.getLevel());
    }

    /**
     * Ranks REQUEST below WARNING below ERROR below FATAL and is true only when level is strictly
     * higher than maxLevel; with maxLevel WARNING, WARNING gives false and ERROR true, and with
     * FATAL every level gives false.
     */
    protected boolean isBigger(Level level) {
        return maxLevel == Level.REQUEST && level != Level.REQUEST ||
                maxLevel == Level.WARNING && (level == Level.ERROR || level == Level.FATAL) ||
                maxLevel == Level.ERROR && level == Level.FATAL;
    }

    public static Icon getIcon(Level level) {
        switch(level) {
            case REQUEST:
                return FINE_ICON;
            case WARNING:
                return WARNING_ICON;
            case ERROR:
                return ERROR_ICON;
            case FATAL:
                return FATAL_ICON;
            default:
                return null;
        }
    }

    protected void updateIcon() {
        setIcon(getIcon(maxLevel));
    }

}
