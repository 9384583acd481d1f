// Stand-in for the IDE XML framework's metadata file reader. Reads the plain format below; a null
// or missing URL gives an empty file.
//
//   <metadata bundle="resource.bundle.Class" namespace="..." displayName="bundleKey">
//     <element name="message" namespace="http://schemas.xmlsoap.org/wsdl/" displayName="bundleKey"
//              icon="/path/icon.png" favoriteAttribute="name" nodeCreator="pkg.NewMessagePanel"
//              validator="pkg.UniqueNameValidation" displayFunction="pkg.Functions.method">
//       <attribute name="name" displayName="..." propertyEditor="pkg.SomeEditor"/>
//       <element name="part" ...> ... </element>   (nested: the path definitions/message/part)
//     </element>
//   </metadata>
//
// Every attribute of <element>/<attribute> other than name/namespace becomes a metadata property;
// a namespace and display name on <metadata> describe the namespace key (palette pages);
// a "bundle" given on <metadata> or an enclosing <element> is inherited.
package oracle.bali.xml.metadata.standalone;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import org.xml.sax.SAXException;

public final class OracleStandaloneMetadataFactory
{
  private OracleStandaloneMetadataFactory()
  {
  }

  public static StandaloneMetadataFile createStandaloneMetadataFile(URL url)
    throws StandaloneMetadataFileException
  {
    StandaloneMetadataFile file = new StandaloneMetadataFile(url);
    if (url == null)
      return file;
    Element root;
    try (InputStream in = url.openStream())
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      DocumentBuilder b = f.newDocumentBuilder();
      root = b.parse(in, url.toString()).getDocumentElement();
    }
    catch (FileNotFoundException e)
    {
      return file;
    }
    catch (IOException | SAXException | ParserConfigurationException e)
    {
      throw new StandaloneMetadataFileException("Cannot read metadata " + url + ": " + e.getMessage(), e);
    }
    Map<String, String> inherited = new HashMap<String, String>();
    if (root.hasAttribute("bundle"))
      inherited.put("bundle", root.getAttribute("bundle"));
    if (root.hasAttribute("namespace") && root.hasAttribute("displayName"))
    {
      Map<String, String> ns = new HashMap<String, String>(inherited);
      ns.put("displayName", root.getAttribute("displayName"));
      file.addEntry(ImmutableXmlKey.createNamespaceKey(root.getAttribute("namespace")), ns);
    }
    _readChildren(file, root, new ArrayList<QualifiedName>(), inherited);
    return file;
  }

  private static void _readChildren(StandaloneMetadataFile file, Element parent,
                                    List<QualifiedName> path, Map<String, String> inherited)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() != Node.ELEMENT_NODE)
        continue;
      Element e = (Element) n;
      String kind = e.getLocalName();
      String name = e.getAttribute("name");
      String ns = e.getAttribute("namespace");
      Map<String, String> props = new HashMap<String, String>(inherited);
      NamedNodeMap attrs = e.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++)
      {
        Attr a = (Attr) attrs.item(i);
        String an = a.getLocalName() != null ? a.getLocalName() : a.getName();
        if (!"name".equals(an) && !"namespace".equals(an))
          props.put(an, a.getValue());
      }
      if ("element".equals(kind))
      {
        List<QualifiedName> childPath = new ArrayList<QualifiedName>(path);
        childPath.add(QualifiedName.getQualifiedName(ns, name));
        file.addEntry(ImmutableXmlKey.createElementKey(childPath), props);
        Map<String, String> childInherited = new HashMap<String, String>(inherited);
        if (props.containsKey("bundle"))
          childInherited.put("bundle", props.get("bundle"));
        _readChildren(file, e, childPath, childInherited);
      }
      else if ("attribute".equals(kind) && !path.isEmpty())
      {
        file.addEntry(ImmutableXmlKey.createAttributeKey(path, ns.isEmpty() ? null : ns, name), props);
      }
    }
  }
}
