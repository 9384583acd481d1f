/*
 * Checks that NodeFactory makes a PolicyNode both for a file whose root is wsp:Policy and for a
 * file named client_policy, with no extension, whose root is ExactlyOne. For the first it checks
 * that the node's XML context uses policy metadata for display names and the policy grammar for
 * the allowed children of Policy.
 */
package oracle.jdevimpl.webservices.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.jdevimpl.webservices.ide.PolicyNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/** WS-Policy documents open as policy nodes with the policy metadata and grammar. */
public class PolicyDocumentTest {
  private static final String WSP = "http://schemas.xmlsoap.org/ws/2004/09/policy";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Node open(String name, String text) throws Exception {
    File f = new File(tmp.getRoot(), name);
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return NodeFactory.findOrCreate(f.toURI().toURL());
  }

  @Test
  public void policyDocumentsOpenWithPolicyMetadataAndGrammar() throws Exception {
    // Started here, before any node is created from the files.
    Ide.startup();
    Node byRoot = open("sign.xml", "<wsp:Policy xmlns:wsp='" + WSP + "' xmlns:wsu="
        + "'http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd'"
        + " wsu:Id='p1'><wsp:ExactlyOne/></wsp:Policy>");
    Node byName = open("client_policy", "<wsp:ExactlyOne xmlns:wsp='" + WSP + "'/>");
    assertTrue(byRoot instanceof PolicyNode);
    assertTrue(byName instanceof PolicyNode);

    JDevXmlContext context = XMLSourceNode.getXmlContext(Context.newIdeContext(byRoot));
    Element policy = context.getModel().getDocument().getDocumentElement();
    XmlMetadataResolver resolver = context.getModel().getXmlMetadataResolver();
    // The medium display name joins the element name with its wsu:Id, here Policy and p1.
    assertEquals("Policy - p1", resolver.getMediumDisplayName(policy));
    // ExactlyOne must be among the children the grammar allows in Policy, compared as a qualified
    // name in the policy namespace.
    assertTrue(context.getGrammarProvider().getChildElementNames(resolver.getNodeXmlKey(policy))
               .contains(QualifiedName.getQualifiedName(WSP, "ExactlyOne")));
  }
}
