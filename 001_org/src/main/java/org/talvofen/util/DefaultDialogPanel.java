/*
 * Content panel for a GlassPaneDialog that paints a white-fading gradient behind its children and
 * adds an OK, No or Cancel button row chosen by an Options value. Building the panel registers it
 * with the dialog, and each button closes the dialog with a result value. Static helpers build a
 * dialog and panel, add a label, field or given component, call ask and return or interpret its
 * result.
 */
package org.talvofen.util;

import com.quarorel.layout.EqualSizesLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DefaultDialogPanel extends JPanel implements DefaultButtonContainer {
    /**
     * OK_OPTION shows only OK; OK_CANCEL_OPTION adds Cancel; OK_NO_CANCEL_OPTION adds No and then
     * Cancel, in that order.
     */
    public enum Options {
        OK_OPTION,
        OK_CANCEL_OPTION,
        OK_NO_CANCEL_OPTION
    }

    private Options options;
    private GlassPaneDialog dialog;
    private Icon backgroundIcon;
    private JButton okButton;

    public DefaultDialogPanel(GlassPaneDialog dialog, Options options) {
        super(new BorderLayout());
        this.dialog = dialog;
        this.options = options;
        dialog.setContentPanel(this);

        // createButtonPanel reads the options and dialog fields, so they must be assigned before
        // this line or options.equals throws.
        add(createButtonPanel(), BorderLayout.PAGE_END);

        setOpaque(true);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(MetalLookAndFeel.getBlack(), 1),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    }

    /**
     * Every JPanel added here, including the button row and the inner panel of showInputDialog, is
     * made transparent so the gradient shows through it.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        if (comp instanceof JPanel) ((JPanel) comp).setOpaque(false);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Runs after the normal opaque fill, so the gradient is drawn over the plain background;
        // children are painted afterwards on top.
        paintBackground((Graphics2D) g);
    }

    /**
     * An icon, when set, replaces the gradient and is painted at the top-left corner. Otherwise
     * two bands are drawn. With a height of 200, the top band covers 0 to 70 and fades from white
     * into the background, and the bottom band covers 130 to 200 and fades back to white. The
     * middle keeps the plain background.
     */
    protected void paintBackground(Graphics2D g) {
        if (backgroundIcon != null) {
            backgroundIcon.paintIcon(this, g, 0, 0);
        } else {
            Paint oldPaint = g.getPaint();
            GradientPaint paint = new GradientPaint(
                    0, 0, MetalLookAndFeel.getWhite(),
                    0, getHeight() * 0.35f, getBackground());

            g.setPaint(paint);
            g.fillRect(0, 0, getWidth() - 1, (int) (getHeight() * 0.35));

            paint = new GradientPaint(
                    0, getHeight() * 0.65f, getBackground(),
                    0, getHeight(), MetalLookAndFeel.getWhite());

            g.setPaint(paint);
            g.fillRect(0, (int) (getHeight() * 0.65), getWidth() - 1, (int) (getHeight() * 0.35));

            // The previous paint is restored so later painting with the same Graphics does not
            // reuse the gradient.
            g.setPaint(oldPaint);
        }
    }

    public Icon getBackgroundIcon() {
        return backgroundIcon;
    }

    public void setBackgroundIcon(Icon backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    /**
     * Holds the OK button, which the constructor always creates through createButtonPanel unless a
     * subclass overrides that method.
     */
    public JButton getDefaultButton() {
        return okButton;
    }

    protected Container createButtonPanel() {
        JPanel panel = new JPanel(new EqualSizesLayout(2));
        panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        panel.setOpaque(false);

        // dialog results: 1 = OK, 2 = No
        okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.close(GlassPaneDialog.OK_VALUE);
            }
        });
        panel.add(okButton);

        // The No button is added only for OK_NO_CANCEL_OPTION, so NO_VALUE can come only from that
        // layout.
        if (options.equals(Options.OK_NO_CANCEL_OPTION)) {
            JButton noButton = new JButton(UIManager.getString("OptionPane.noButtonText"));
            noButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dialog.close(GlassPaneDialog.NO_VALUE);
                }
            });
            panel.add(noButton);
        }

        if (options.equals(Options.OK_NO_CANCEL_OPTION) || options.equals(Options.OK_CANCEL_OPTION)) {
            JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Cancel uses dialog.cancel rather than close with a value, so its result is
                    // whatever GlassPaneDialog reports for a cancelled dialog.
                    dialog.cancel();
                }
            });
            panel.add(cancelButton);
        }

        return panel;
    }

    /**
     * Returns the field's text, which may be empty, only when ask gives OK_VALUE; any other
     * result, including cancel, returns null.
     */
    public static String showInputDialog(RootPaneContainer container, String label) {
        GlassPaneDialog dialog = new GlassPaneDialog(container);
        DefaultDialogPanel panel = new DefaultDialogPanel(dialog, Options.OK_CANCEL_OPTION);
        JPanel inner = new JPanel(new BorderLayout(5, 5));
        inner.add(new JLabel(label), BorderLayout.LINE_START);

        JTextField text = new JTextField(15);
        inner.add(text, BorderLayout.CENTER);
        panel.add(inner, BorderLayout.CENTER);

        if (dialog.ask() == GlassPaneDialog.OK_VALUE) {
            return text.getText();
        } else {
            return null;
        }
    }

    /**
     * The returned result is ignored, since OK is the only button.
     */
    public static void showMessageDialog(RootPaneContainer container, String message) {
        showDialog(container, new JLabel(message), Options.OK_OPTION);
    }

    public static int showDialog(RootPaneContainer container, Component comp, Options opt) {
        GlassPaneDialog dialog = new GlassPaneDialog(container);
        DefaultDialogPanel panel = new DefaultDialogPanel(dialog, opt);
        panel.add(comp, BorderLayout.CENTER);

        // Returns ask's result unchanged, so callers compare it with the GlassPaneDialog constants
        // such as OK_VALUE and NO_VALUE.
        return dialog.ask();
    }
}
