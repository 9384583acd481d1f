/*
 * Checks CachedWSDLReader on small documents written by WsdlFiles. It covers reading from a file
 * URL and over loopback http with both the wsdl:import and the xsd:import resolved, and failing on
 * a 401 nobody answers. It also covers getting null for a missing file, preferring the unsaved
 * text of an open node, dropping a cache entry on refresh, and writing a changed Definition back
 * through updateWsdl. Each test writes its own temporary folder, while the reader is the one
 * shared instance from getReader.
 */
package oracle.jdeveloper.webservices.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.schema.SchemaImport;
import javax.xml.namespace.QName;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.javatools.buffer.TextBuffer;

import org.junit.Test;

public class CachedWSDLReaderTest {

  /**
   * Checks all three levels the documents link: a's own message Req, message Resp in the
   * Definition of the imported b.wsdl, and the schema behind the urn:c xsd:import of the first
   * extensibility element of types, which is mainWsdl's inline schema; get(0) throws if an import
   * is absent.
   */
  private static void assertImportsRead(Definition def) {
    assertNotNull(def.getMessage(new QName("urn:a", "Req")));
    List<Import> imports = def.getImports("urn:b");
    assertNotNull(imports.get(0).getDefinition().getMessage(new QName("urn:b", "Resp")));
    Schema schema = (Schema) def.getTypes().getExtensibilityElements().get(0);
    SchemaImport xsdImport = (SchemaImport) ((List<?>) schema.getImports().get("urn:c")).get(0);
    assertNotNull(xsdImport.getReferencedSchema());
  }

  @Test
  public void readsFileWithWsdlAndSchemaImports() throws Exception {
    // An empty base makes the import locations the bare names b.wsdl and c.xsd, so they resolve
    // against a.wsdl's own folder.
    File dir = WsdlFiles.write("");
    assertImportsRead(CachedWSDLReader.getReader().readWSDL(new File(dir, "a.wsdl").toURI().toURL()));
  }

  @Test
  public void readsOverHttpOnLoopback() throws Exception {
    File dir = WsdlFiles.write("");
    try (LoopbackServer server = new LoopbackServer(dir)) {
      // a.wsdl is rewritten only after the server is bound, because its absolute import locations
      // need the port; b.wsdl and c.xsd stay as first written.
      WsdlFiles.write(new File(dir, "a.wsdl"), WsdlFiles.mainWsdl(server.base()));
      assertImportsRead(CachedWSDLReader.getReader().readWSDL(server.base() + "a.wsdl"));
    }
  }

  @Test(expected = WSDLException.class)
  public void serverAskingForCredentialsNobodyGivesIsNotRead() throws Exception {
    // Port 0 lets the system pick a free port; every request gets 401 with a Basic challenge and
    // no body (length -1), and since no credentials are given the read is expected to end in a
    // WSDLException.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"wsdl\"");
      exchange.sendResponseHeaders(401, -1);
      exchange.close();
    });
    server.start();
    try {
      CachedWSDLReader.getReader().readWSDL(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.wsdl");
    } finally {
      // Stopped in finally so the port is freed whether or not the exception came.
      server.stop(0);
    }
  }

  @Test
  public void missingFileGivesNoDefinition() throws Exception {
    File dir = WsdlFiles.write("");
    // The folder exists but none.wsdl does not; the reader gives null rather than throwing.
    assertNull(CachedWSDLReader.getReader().readWSDL(new File(dir, "none.wsdl").toURI().toURL()));
  }

  @Test
  public void readsOpenNodeTextAndDropsCacheEntryOnRefresh() throws Exception {
    File dir = WsdlFiles.write("");
    URL url = new File(dir, "b.wsdl").toURI().toURL();
    TextNode node = (TextNode) NodeFactory.findOrCreate(url);
    node.open();
    TextBuffer buffer = node.acquireTextBuffer();
    // The message goes in just before the first portType of b.wsdl, in the open buffer only, not
    // in the file on disk.
    buffer.insert(buffer.getString(0, buffer.getLength()).indexOf("<portType"),
        "<message name='Unsaved'/>");

    CachedWSDLReader reader = CachedWSDLReader.getReader();
    // Finding Unsaved shows the reader takes an open node's buffer text rather than the file.
    assertNotNull(reader.readWSDL(url).getMessage(new QName("urn:b", "Unsaved")));
    node.revert();
    assertTrue(reader.isCached(url));
    // The entry is still cached after revert, yet this read no longer sees Unsaved, so the
    // reverted buffer is picked up without a refresh.
    assertNull(reader.readWSDL(url).getMessage(new QName("urn:b", "Unsaved")));
    // Only refreshWSDLCacheEntry removes the entry altogether.
    reader.refreshWSDLCacheEntry(url);
    assertFalse(reader.isCached(url));
    node.close();
  }

  @Test
  public void updateWsdlWritesTheDefinitionBack() throws Exception {
    File dir = WsdlFiles.write("");
    URL url = new File(dir, "b.wsdl").toURI().toURL();
    Definition def = CachedWSDLReader.getReader().readWSDL(url);
    Message added = def.createMessage();
    added.setQName(new QName("urn:b", "Added"));
    // Marks the message as defined in this document rather than only referenced, so it belongs in
    // what is written out.
    added.setUndefined(false);
    def.addMessage(added);

    URL copy = new File(dir, "copy.wsdl").toURI().toURL();
    CachedWSDLReader.updateWsdl(def, copy);
    Definition back = CachedWSDLReader.getReader().readWSDL(copy);
    // Two messages read back from copy.wsdl: Resp from the original b.wsdl and the added one.
    assertEquals(2, back.getMessages().size());
    assertNotNull(back.getMessage(new QName("urn:b", "Added")));
  }
}
