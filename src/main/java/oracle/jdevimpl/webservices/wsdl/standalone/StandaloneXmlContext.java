package oracle.jdevimpl.webservices.wsdl.standalone;

import java.awt.Component;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.util.logging.Level;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.buffer.BufferDomModelPluginFactory;
import oracle.bali.xml.dom.buffer.DefaultDocumentScannerFactory;
import oracle.bali.xml.dom.buffer.DefaultParserConfiguration;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.SwingXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Ide;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.xml.parser.v2.XMLDOMImplementation;

/**
 * Customization of XmlContext that is suitable for the stand-alone
 * environment.
 */
public class StandaloneXmlContext extends SwingXmlContext 
{
  private TextBuffer _buffer;

  /**
   * Create a custom XmlContext that is populated from the given reader
   */
  public StandaloneXmlContext(Reader reader) 
  {
    // createSourceDomModel parses from this buffer, so it is filled here, before any DOM model can
    // be built.
    _buffer = TextBufferFactory.createTextBuffer();
    try 
    {
      _buffer.read(reader);
    } 
    catch (IOException ioe) 
    {
      // A read failure is only logged; construction goes on over whatever text the buffer holds.
      getLogger().log(Level.SEVERE, "error accessing reader " + reader, ioe);
    }
    
    // use the WSDL XmlModel
    setModel(new WSDLXmlModel());
  }
  
  /* (non-Javadoc)
   * @see oracle.bali.xml.gui.swing.SwingXmlContext#getActiveGui()
   */
  @Override
  public XmlGui getActiveGui() 
  {
    // There is no active GUI in the stand-alone environment, so callers get null.
    return null;
  }

  /*
   * (non-Javadoc)
   * @see oracle.bali.xml.gui.swing.SwingXmlContext#getURL()
   */
  public URL getURL() 
  {
    // The text comes from a reader and no URL backs it, so URL lookups throw.
    throw new UnsupportedOperationException("not implemented");
  }
  
  
  public Component getRootDocumentUIComponent()
  {
    return Ide.getMainWindow();
  }

  /*
   * (non-Javadoc)
   * @see oracle.bali.xml.gui.swing.SwingXmlContext#getURLForRelativePath(java.lang.String)
   */
  public URL getURLForRelativePath(String s) 
  {
    throw new UnsupportedOperationException("not implemented");
  }

  /*
   * (non-Javadoc)
   * @see oracle.bali.xml.gui.swing.SwingXmlContext#getRelativePathForURL(java.net.URL)
   */
  public String getRelativePathForURL(URL url) 
  {
    throw new UnsupportedOperationException("not implemented");
  }

  /**
   * Create a custom DomModel
   */
  @Override
  protected DomModel createSourceDomModel(XmlModel model) 
  {
    // create a custom DomModel plugin factory that is backed by
    // a TextBuffer that has already been initialized from our reader
    BufferDomModelPluginFactory pluginFactory =
      new BufferDomModelPluginFactory(_buffer, 
                                      new XMLDOMImplementation(), 
                                      new DefaultParserConfiguration(), 
                                      new DefaultDocumentScannerFactory());
    
    // create the DomModel containing our customized plugin factory
    return DomModelFactory.createDomModel(this, pluginFactory, model.getWhitespaceHandler());
  }
}
