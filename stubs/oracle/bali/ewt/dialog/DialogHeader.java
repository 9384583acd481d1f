// Stand-in for the IDE's dialog header: a white banner with a description text and an optional image.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogHeader extends JPanel
{
  public DialogHeader(String text, Image image)
  {
    super(new BorderLayout(8, 0));
    setBackground(Color.WHITE);
    setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY),
      BorderFactory.createEmptyBorder(8, 8, 8, 8)));
    // a fixed body width lets long descriptions wrap onto several lines
    add(new JLabel("<html><body style='width: 280px'>" + escape(text) + "</body></html>"),
        BorderLayout.CENTER);
    if (image != null)
      add(new JLabel(new ImageIcon(image)), BorderLayout.EAST);
  }

  private static String escape(String s)
  {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
