package oracle.jdevimpl.webservices.wsdl.controls.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.xml.gui.swing.controls.HeadingContainer;

/**
 * This class derives from the HeadingContainers class and extends it
 * to provide the methods to manipulate the image icons on the panel
 */
public class WSDLHeadingContainer extends HeadingContainer {

  private HighlightStateListener m_listener = null;
  /**
   * This is not final. Each instance copies it when constructed, so later changes affect only new
   * containers.
   */
  public static int PREFERRED_HEIGHT = 50;
  public int m_preferredHeight = PREFERRED_HEIGHT;
  private JLabel _crowsFoot;
  /**
   * These icons are shared by every instance. isMultiHighlight recognises the state by comparing
   * against this exact object, so the icons must not be replaced by equivalent copies.
   */
  public static final Icon _sEnabledCrowsFoot;
  public static final Icon _sDisabledCrowsFoot;

  /**
   * Static block to setup the one-to-many and one-to-one images
   * The images are used by the panel to showcase the "Multi Highlight"
   * option for a tree.
   */
  static {
      Image i =
          ImageUtils.getImageResource( WSDLHeadingContainer.class,
              "/oracle/jdevimpl/icons/images/j2ee/onetomany.gif" );

      _sEnabledCrowsFoot = new ImageIcon( i );

      i = ImageUtils.getImageResource( WSDLHeadingContainer.class,
                  "/oracle/jdevimpl/icons/images/j2ee/onetoone.gif" );
      _sDisabledCrowsFoot = new ImageIcon( i );
  }

  /**
   * Constructor which populates the heading and content with the inputs
   * provided. This constructor essentially calls the other constructor
   * with true as value for the third parameter.
   */
  public WSDLHeadingContainer( final String heading, final Component content )
  {
      this( heading, content, true );
  }

  /**
   * Constructo which populates the heading and component.
   * If the containsCrowFoot is true, it also shows the one-to-one or
   * one-to-many images.
   */
  public WSDLHeadingContainer(  final String heading,
                                final Component content,
                                final boolean containsCrowFoot )
  {
    super(heading, content, false);
    setCollapsableHorizontalSpace(true);

    if( containsCrowFoot )
    {
        _crowsFoot = new JLabel();
        _crowsFoot.setOpaque( true );

        // Add a mouse adapter to the crow's foot label which will take
        // care of changing the images on a mouse click
        _crowsFoot.addMouseListener( new MouseAdapter()
        {
            public void mouseClicked( MouseEvent e )
            {
                // Toggle first and notify second. fireMultiHighlightStateUpdated reads the state
                // back from the icon, so the listener receives the new value.
                setMultiHighlightState( !isMultiHighlight() );
                fireMultiHighlightStateUpdated();
            }
        });

        JPanel containersHeading = getHeadingComponent();
        containersHeading.add( BorderLayout.EAST, _crowsFoot );
        // Starts in the one-to-one state. It also guarantees the label has an icon before
        // isMultiHighlight is called.
        setMultiHighlightState(false);
    }

  }

  /**
   * This method takes into account the width and height of the heading
   * and its content to return the preferred size of this panel. When the
   * panel is not collapsed it leaves a gap for the scroll bars.
   *
   * @return dimension Dimension object defining the preferred width and
   *                   height of this panel.
   */
  public Dimension getPreferredSize()
  {
      try
      {

        Dimension dHeading = this.getHeadingComponent().getPreferredSize();
        // The content must be a JTree. Any other component makes the cast fail and falls through
        // to the fallback size below.
        Dimension dContent = ((JTree)this.getContent()).getPreferredSize();

        int height ;
        int width ;

        // If the sum of the heading and content heights is LESS than
        // what we desire, use the desired height
        if( (dHeading.height + dContent.height) < m_preferredHeight )
            height = m_preferredHeight;

        // Otherwise use the sum of the heading and content heights
        else
            height = dHeading.height + dContent.height;

        // If the heading panel or its content is NOT collapsed, take into
        // account the presence of the scroll panes
        if( true != this.isCollapsed() )
        {
            // If the wider of the heading and content is LESS than
            // what we desire, use the desired width
            if( Math.max( dHeading.width,
                         dContent.width ) < 200 )
                width = 200;

            // Otherwise use the wider of the heading and content
            else
                width = Math.max( dHeading.width,
                            dContent.width );

            // Get the dimension of the panel, considering the scrollbar gap
            return new Dimension( width + 30, height + 5 );
        }

        // If the panel or its content has collapsed, the width is that
        // of the heading and no scroll bar gap is needed
        else
        {
            width = dHeading.width;

            // Get the dimension of the panel, ignoring the scrollbar gap
            return new Dimension( width, height );
        }
      }
      catch( Exception ex )
      {
          System.out.println( "Stack trace caught for Alex" );
          ex.printStackTrace();
          // Fixed fallback size returned whenever measuring throws.
          return new Dimension( 10, 200 );
      }
  }

   /**
    * Sets the desired height of this panel
    */
  public void setPreferredHeight( int height )
  {
      this.m_preferredHeight = height;
  }

  /**
   * Utility method used to register the HighlightStateListener
   */
  public void addHighlightStateListener( HighlightStateListener listener )
  {
      // Only one listener is kept. Registering another replaces the previous one.
      m_listener = listener;
  }

  /**
   * Utility method used to remove the registered HighlightStateListener
   */
  public void removeHighlightStateListener()
  {
      m_listener = null;
  }

  /**
   * Utility method to fire notifications to the Highlight State Listener
   */
  private void fireMultiHighlightStateUpdated()
  {
      if( m_listener != null )
          m_listener.highlightStateUpdated( isMultiHighlight() );
  }

  /**
   * Utility method to set the multi highlight state of this panel
   * This method adjusts the one-to-one/one-to-many images based on the value
   * of the variable enabled
   */
  public void setMultiHighlightState( boolean enabled )
  {

      // Valid only when the instance was built with the crow's foot label. Otherwise the label is
      // null.
      _crowsFoot.setIcon( enabled ? _sEnabledCrowsFoot
                                  : _sDisabledCrowsFoot );
      _crowsFoot.revalidate();
      _crowsFoot.repaint();
  }

  /**
   * Refers to the icon of the label to determine the multi highlight
   * status
   */
  public boolean isMultiHighlight()
  {

      // ImageIcon does not override equals, so this is an identity check against the shared
      // enabled icon. Any other icon reads as false.
      return _crowsFoot.getIcon().equals( _sEnabledCrowsFoot );
  }

}
