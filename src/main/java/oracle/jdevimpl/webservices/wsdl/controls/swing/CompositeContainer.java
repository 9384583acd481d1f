package oracle.jdevimpl.webservices.wsdl.controls.swing;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This class is a composite panel composed of two panels
 */
public class CompositeContainer extends JPanel {

    private WSDLHeadingContainer m_top = null;
    private WSDLHeadingContainer m_bottom = null;

    /**
     * Constructor to create an instance of this class with
     * the top and bottom panels as inputs.
     */
    public CompositeContainer(WSDLHeadingContainer top, WSDLHeadingContainer bottom) {

        // set the background of this panel as UI manager window color
        // background color
        this.setBackground( UIManager.getColor( "window" ) );

        // Both panels must be non-null, because getPreferredSize reads their preferred sizes.
        this.m_top = top;
        this.m_bottom = bottom;

        // create box layout object with page axis as direction
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        // add the top and bottom panels to this panel
        this.add(this.m_top);
        this.add(this.m_bottom);

        // Add a filler component to the end of this panel
        Dimension minSize = new Dimension(200,10);
        Dimension prefSize = new Dimension(200,10);
        Dimension maxSize = new Dimension(200,10);
        // Fixed 200x10 strip below the two panels. The size reported by getPreferredSize does not
        // include it.
        this.add(new Box.Filler(minSize, prefSize, maxSize));
    }

  /**
   * This method takes into account the width and height of top and bottom
   * panels to return the preferred size of this panel, leaving a gap for
   * the scroll bars.
   *
   * @return dimension Dimension object defining the preferred width and
   *                   height of this panel.
   */
  public Dimension getPreferredSize() {

    Dimension contentSizeTop = this.m_top.getPreferredSize();
    Dimension contentSizeBottom = this.m_bottom.getPreferredSize();
    // Each height loses 5 and the final size adds 5 back once, so the result is the sum minus 5,
    // with a floor of 855. For example, 300 + 400 gives 690, which is raised to 850 and then
    // returned as 855.
    int height =    ( contentSizeTop.height - 5 ) +
                    ( contentSizeBottom.height - 5 );
    if( height < 850 ) // Preferred height for this panel
        height = 850;

    // Width is the wider panel's width, with a floor of 230. For example, 250 and 180 give 220,
    // which is returned as 250.
    int width =
        Math.max( contentSizeTop.width - 30,
                    contentSizeBottom.width - 30 );
    if( width < 200 ) // Preferred width for this panel
        width = 200;

    // Get the dimension of the panel, considering the scrollbar gap
    return new Dimension( width + 30, height + 5 );
  }
}
