/*
 * An icon that, while the mouse is over a given component, cycles through frames of an image drawn
 * at growing sizes with a faint composite, and otherwise draws a slightly shrunken still image.
 * Mouse entry starts a 150 ms timer, and each tick advances the frame and repaints the component;
 * after the last frame the still image returns. Mouse exit stops the timer and resets to the still
 * image. Frames are built on the first paint, and the icon reserves the image size plus steps on
 * each axis.
 */
package com.quarorel.swing;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.Timer;

public class AnimatedIcon extends MouseAdapter implements Icon, ActionListener {

  private Image img;
  private Image scaledImg;
  private Image[] animations;
  private int steps;
  private int currentStep;
  private Dimension imageSize;
  private Timer timer;
  private Component comp;
  /**
   * The SRC rule with 0.1 extra alpha replaces the destination pixels in the drawn area with the
   * faded source instead of blending with them.
   */
  private static AlphaComposite alpha = AlphaComposite.getInstance(AlphaComposite.SRC, 0.1f);

  public AnimatedIcon(ImageIcon img, int steps, Component comp) {
    this(img.getImage(), steps, comp);
  }

  public AnimatedIcon(Image img, int steps, Component comp) {
    this.comp = comp;

    this.img = img;
    this.steps = steps;
    // -1 means the still image is shown rather than an animation frame.
    currentStep = -1;
    // The image's size must already be known, because an Image that has not loaded reports -1.
    imageSize = new Dimension(img.getWidth(null), img.getHeight(null));
    // The still image is shrunk by steps pixels on each side, so a 32x32 image with steps 4
    // becomes 24x24.
    scaledImg = img.getScaledInstance(imageSize.width - steps * 2, imageSize.height - steps * 2, Image.SCALE_SMOOTH);
    timer = new Timer(150, this);
    comp.addMouseListener(this);
  }

  protected void createAnimations() {
    animations = new Image[steps];
    for (int i = 0; i < steps; i++) {
      // Frame i is stored at steps - i - 1, so the array grows in size. For a width of 32 and
      // steps 4, frames 0 to 3 are 25, 27, 29 and 31 pixels wide.
      animations[steps - i - 1] = resize(img, imageSize.width - i * 2 - 1, imageSize.height - i * 2 - 1);
    }
  }

  private Image resize(Image original, int width, int height) {
    BufferedImage scaledImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D gScaledImg = scaledImg.createGraphics();
    gScaledImg.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    gScaledImg.drawImage(original, 0, 0, width, height, null);
    return scaledImg;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    if (animations == null) {
      createAnimations();
    }
    // The still image sits at halfStep, and frame k is drawn at halfStep - k, so larger frames
    // shift up and to the left. With steps 4, frame 3 is drawn at x - 1.
    int halfStep = steps / 2;
    Graphics2D gfx = (Graphics2D) g;
    if (currentStep == -1) {
      gfx.drawImage(scaledImg, x + halfStep, y + halfStep, null);
    } else {
      Composite composite = gfx.getComposite();
      gfx.setComposite(alpha);
      gfx.drawImage(animations[currentStep], x + halfStep - currentStep, y + halfStep - currentStep, null);
      gfx.setComposite(composite);
    }
  }

  public int getIconWidth() {
    return imageSize.width + steps;
  }

  public int getIconHeight() {
    return imageSize.height + steps;
  }

  public void actionPerformed(ActionEvent e) {
    // The step cycles -1, 0 up to steps - 1, then back to -1, so each cycle shows the still image
    // for one tick.
    currentStep++;
    if (currentStep == steps) {
      currentStep = -1;
    }
    comp.repaint();
  }

  public void mouseEntered(MouseEvent e) {
    timer.start();
  }

  public void mouseExited(MouseEvent e) {
    // The step is reset before the repaint so that the still image is what gets drawn.
    currentStep = -1;
    timer.stop();
    comp.repaint();
  }

}
