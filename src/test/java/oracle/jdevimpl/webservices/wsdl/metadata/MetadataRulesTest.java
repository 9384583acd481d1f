/*
 * Checks the WSDL metadata without going through its GUI: the resolver's value validation, display
 * names from the WSDL and policy providers, and where the palette handler inserts each element.
 * Each test first opens a document through Gui.open, which starts the IDE. The validation and
 * palette checks use that document's model, while the naming test uses only the registry and a DOM
 * built on the side.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import static oracle.jdevimpl.webservices.wsdl.metadata.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.palette.VisualEditorItemHandler;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlUsage;
import oracle.jdevimpl.webservices.ide.PolicyNode;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The rules the editor rests on: attribute values against the grammar, names, palette placement. */
public class MetadataRulesTest {
  private static final String SOAP = "http://schemas.xmlsoap.org/wsdl/soap/";

  @Test
  public void attributeValuesAreCheckedAgainstTheirDeclarations() throws Exception {
    JDevXmlContext context = open(HEAD + "<message name='M'/></definitions>");
    XmlMetadataResolver resolver = context.getModel().getXmlMetadataResolver();
    Element root = context.getModel().getDocument().getDocumentElement();
    // A one-step path of qualified names for soap:body, from which the keys of its use and parts
    // attributes are built.
    List<QualifiedName> body = Arrays.asList(QualifiedName.getQualifiedName(SOAP, "body"));

    // Every check passes the root as the parent, whatever element the key belongs to.
    refused(resolver, ImmutableXmlKey.createAttributeKey(body, "use"), root, "bogus",
            "\"bogus\" is not a valid value of the use attribute; allowed: literal, encoded.");
    resolver.validateValue(ImmutableXmlKey.createAttributeKey(body, "use"), root, "literal");
    // A space-separated list is accepted for parts.
    resolver.validateValue(ImmutableXmlKey.createAttributeKey(body, "parts"), root, "a b");
    // Three colon-separated segments do not form a QName, which allows at most one prefix.
    refused(resolver, Constants.KEY_SERVICE_PORT_ATTRIBUTE_BINDING, root, "a:b:c",
            "\"a:b:c\" is not a valid QName for the binding attribute.");
    // an optional attribute may stay empty, a part's name may not
    resolver.validateValue(ImmutableXmlKey.createAttributeKey(body, "parts"), root, "");
    refused(resolver, Constants.KEY_MESSAGE_PART_ATTRIBUTE_NAME, root, "",
            "A value is required for the name attribute.");
    // names are unique among the parent's children of one kind only
    resolver.validateValue(Constants.KEY_PORT_TYPE_ATTRIBUTE_NAME, root, "M");
  }

  @Test
  public void namespacesAndPolicyElementsAreNamedByTheMetadata() throws Exception {
    // Opened only so that Ide.startup runs before the registry is queried; the returned context is
    // not used.
    open(HEAD + "</definitions>");
    MetadataProvider wsdl = MetadataRegistry.getInstance().getMetadataProvider("WSDL_METADATA");
    assertEquals("SOAP 1.1 Binding", wsdl.getDisplayName(ImmutableXmlKey.createNamespaceKey(SOAP)));
    MetadataProvider policy = MetadataRegistry.getInstance().getMetadataProvider(PolicyNode.POLICY_METADATA_PROVIDER_ID);
    // A plain namespace-aware DOM, outside any editor model, is enough for the policy provider's
    // display names.
    Document doc = javax.xml.parsers.DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().newDocument();
    String wsp = "http://www.w3.org/ns/ws-policy";
    Element p = doc.createElementNS(wsp, "wsp:Policy");
    p.setAttributeNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd", "wsu:Id", "p1");
    Element ref = doc.createElementNS(wsp, "wsp:PolicyReference");
    ref.setAttribute("URI", "#p1");
    // The display name joins the element's label with its wsu:Id, here p1; for a reference it uses
    // the URI attribute, here #p1.
    assertEquals("Policy - p1", policy.getDisplayName(ImmutableXmlKey.createElementKey(wsp, "Policy"), p));
    assertEquals("Policy Reference - #p1",
                 policy.getDisplayName(ImmutableXmlKey.createElementKey(wsp, "PolicyReference"), ref));
  }

  @Test
  public void thePaletteInsertsInTheGrammarsOrder() throws Exception {
    JDevXmlContext context = open(HEAD + "<types/><message name='M'/><portType name='PT'/></definitions>");
    Element root = context.getModel().getDocument().getDocumentElement();
    VisualEditorItemHandler palette = VisualEditorItemHandler.getInstance();
    // Import goes before types, the first child, and message goes before portType, after the
    // existing message. Service has no later sibling, so it is placed inside definitions.
    assertEquals("before types", place(palette, context, Constants.KEY_IMPORT));
    assertEquals("before portType", place(palette, context, Constants.KEY_MESSAGE));
    assertEquals("inside definitions", place(palette, context, Constants.KEY_SERVICE));
    // what the root's grammar does not take stays at the document, where the model places it
    assertEquals("inside #document", place(palette, context, Constants.KEY_PARTNER_LINK));
    // The palette cursor's container is the document node itself.
    assertEquals(root.getOwnerDocument(), palette.getCursor(context.getView(XmlUsage.COMPONENT_PALETTE)).getContainerNode());
  }

  private static String place(VisualEditorItemHandler palette, JDevXmlContext context, XmlKey key) {
    DomPosition at = palette.getInsertPosition(context.getView(XmlUsage.COMPONENT_PALETTE), key);
    // Renders a position as inside or before plus the target's local name, falling back to the
    // node name for nodes that have none, so the document prints as #document.
    return (at.getRelativePosition() == DomPosition.INSIDE ? "inside " : "before ")
        + (at.getTargetNode().getLocalName() != null ? at.getTargetNode().getLocalName()
                                                     : at.getTargetNode().getNodeName());
  }

  private static void refused(XmlMetadataResolver resolver, XmlKey key, Element parent, String value,
                              String message) {
    // fail throws an AssertionError, which this catch does not take, so an accepted value fails
    // the test; a refusal must carry exactly the given message.
    try {
      resolver.validateValue(key, parent, value);
      fail(value + " accepted");
    } catch (XmlCommitException e) {
      assertEquals(message, e.getMessage());
    }
  }
}
