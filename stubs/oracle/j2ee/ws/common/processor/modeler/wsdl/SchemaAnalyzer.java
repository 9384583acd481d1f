// Stand-in for the web services tools' schema analyzer: collects the schemas that a definition's types
// (and its imported definitions' types) import, include or redefine, read through the WSDL locator.
package oracle.j2ee.ws.common.processor.modeler.wsdl;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Types;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.xml.WSDLLocator;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class SchemaAnalyzer {
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  private SchemaAnalyzer() {
  }

  /**
   * Reads every schema referenced (schemaLocation of xsd:import, xsd:include, xsd:redefine) from the
   * inline schemas of the definition and of the definitions it imports, transitively.
   *
   * @return the root elements of the schemas read, by system id
   * @throws IOException when a referenced schema cannot be read or parsed
   */
  public static Map<String, Element> collectSchemas(Definition def, WSDLLocator locator) throws IOException {
    Map<String, Element> schemas = new LinkedHashMap<String, Element>();
    collect(def, locator, schemas, new HashSet<Definition>());
    return schemas;
  }

  private static void collect(Definition def, WSDLLocator locator, Map<String, Element> schemas,
                              Set<Definition> seen) throws IOException {
    if (def == null || !seen.add(def)) {
      return;
    }
    Types types = def.getTypes();
    if (types != null) {
      for (Object ext : types.getExtensibilityElements()) {
        Element schema = null;
        if (ext instanceof Schema) {
          schema = ((Schema) ext).getElement();
        } else if (ext instanceof UnknownExtensibilityElement) {
          schema = ((UnknownExtensibilityElement) ext).getElement();
        }
        if (schema != null) {
          collectReferences(schema, def.getDocumentBaseURI(), locator, schemas);
        }
      }
    }
    for (Iterator<?> lists = def.getImports().values().iterator(); lists.hasNext();) {
      for (Object imp : (List<?>) lists.next()) {
        collect(((Import) imp).getDefinition(), locator, schemas, seen);
      }
    }
  }

  private static void collectReferences(Element schema, String baseURI, WSDLLocator locator,
                                        Map<String, Element> schemas) throws IOException {
    for (Node n = schema.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() != Node.ELEMENT_NODE || !XSD_NS.equals(n.getNamespaceURI())) {
        continue;
      }
      String name = n.getLocalName();
      Element ref = (Element) n;
      if (!("import".equals(name) || "include".equals(name) || "redefine".equals(name))
          || !ref.hasAttribute("schemaLocation")) {
        continue;
      }
      InputSource source = locator.getImportInputSource(baseURI, ref.getAttribute("schemaLocation"));
      if (source == null) {
        throw new IOException("Cannot locate schema " + ref.getAttribute("schemaLocation"));
      }
      String systemId = source.getSystemId() != null ? source.getSystemId() : locator.getLatestImportURI();
      if (systemId == null || schemas.containsKey(systemId)) {
        continue;
      }
      Element root = parse(source);
      schemas.put(systemId, root);
      collectReferences(root, systemId, locator, schemas);
    }
  }

  private static Element parse(InputSource source) throws IOException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(source).getDocumentElement();
    } catch (ParserConfigurationException | SAXException e) {
      throw new IOException("Cannot read schema " + source.getSystemId() + ": " + e.getMessage(), e);
    }
  }
}
