// Stand-in for the IDE's search field: a text field that fires forward searches on Enter and backward
// searches on shift-Enter; the FIND style adds previous/next arrow buttons.
package oracle.javatools.ui.search;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicArrowButton;

public class SearchField extends JPanel
{
  public enum Style { FIND }

  private final PromptTextField _field = new PromptTextField();
  private final JPanel _buttons = new JPanel(new BorderLayout());
  private final List<SearchListener> _listeners = new CopyOnWriteArrayList<SearchListener>();
  private boolean _autoFind;

  public SearchField()
  {
    super(new BorderLayout());
    _field.setName("SearchField.text");
    _field.setColumns(15);
    _field.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "search-forward");
    _field.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK),
                             "search-backward");
    _field.getActionMap().put("search-forward", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e) { fireSearch(SearchEvent.Direction.FORWARD); }
    });
    _field.getActionMap().put("search-backward", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e) { fireSearch(SearchEvent.Direction.BACKWARD); }
    });
    _field.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e) { autoFind(); }

      public void removeUpdate(DocumentEvent e) { autoFind(); }

      public void changedUpdate(DocumentEvent e) { }
    });

    BasicArrowButton previous = new BasicArrowButton(SwingConstants.NORTH);
    previous.setName("SearchField.previous");
    previous.addActionListener(e -> fireSearch(SearchEvent.Direction.BACKWARD));
    BasicArrowButton next = new BasicArrowButton(SwingConstants.SOUTH);
    next.setName("SearchField.next");
    next.addActionListener(e -> fireSearch(SearchEvent.Direction.FORWARD));
    _buttons.add(previous, BorderLayout.WEST);
    _buttons.add(next, BorderLayout.EAST);
    _buttons.setVisible(false);

    add(_field, BorderLayout.CENTER);
    add(_buttons, BorderLayout.EAST);
  }

  /** FIND shows the previous/next buttons. */
  public void setStyle(Style style)
  {
    _buttons.setVisible(style == Style.FIND);
    revalidate();
  }

  /** Sets the prompt shown in the field while it is empty (the search text is what the user types). */
  public void setText(String prompt)
  {
    _field._prompt = prompt;
    _field.setToolTipText(prompt);
    _field.repaint();
  }

  /** When on, every edit of the text fires a forward search. */
  public void setAutoFind(boolean autoFind)
  {
    _autoFind = autoFind;
  }

  public void addSearchListener(SearchListener listener)
  {
    _listeners.add(listener);
  }

  private void autoFind()
  {
    if (_autoFind)
      fireSearch(SearchEvent.Direction.FORWARD);
  }

  /** Nothing is searched for while the field is empty. */
  private void fireSearch(SearchEvent.Direction direction)
  {
    String text = _field.getText();
    if (text.isEmpty())
      return;
    SearchEvent event = new SearchEvent(this, text, direction);
    for (SearchListener l : _listeners)
      l.searchPerformed(event);
  }

  /** A text field that paints a grey prompt while empty. */
  private static class PromptTextField extends JTextField
  {
    private String _prompt;

    @Override
    protected void paintComponent(Graphics g)
    {
      super.paintComponent(g);
      if (_prompt != null && getText().isEmpty())
      {
        Insets in = getInsets();
        g.setColor(Color.GRAY);
        g.setFont(getFont());
        g.drawString(_prompt, in.left + 2,
                     in.top + g.getFontMetrics().getAscent()
                     + (getHeight() - in.top - in.bottom - g.getFontMetrics().getHeight()) / 2);
      }
    }
  }
}
