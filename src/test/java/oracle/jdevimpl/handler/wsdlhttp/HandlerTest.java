/*
 * Checks the wsdl-prefixed protocol that addModifedProtocol gives a remote URL. Reading through it
 * fetches the document from a loopback server and rewrites the import and schemaLocation URLs to
 * the same prefixed protocol. Text that is not well-formed XML comes back unchanged, and a missing
 * document gives an IOException.
 */
package oracle.jdevimpl.handler.wsdlhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdeveloper.webservices.wsdl.LoopbackServer;
import oracle.jdeveloper.webservices.wsdl.WsdlFiles;

import org.junit.Test;

public class HandlerTest {

  @Test
  public void servesRemoteWsdlWithImportsOnTheWsdlProtocol() throws Exception {
    File dir = WsdlFiles.write("");
    try (LoopbackServer server = new LoopbackServer(dir)) {
      WsdlFiles.write(new File(dir, "a.wsdl"), WsdlFiles.mainWsdl(server.base()));
      URL url = CachedWSDLReader.addModifedProtocol(URLFactory.newURL(server.base() + "a.wsdl"));
      String text;
      try (InputStream in = url.openStream()) {
        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      // The rewritten locations put wsdl before the http base, making it wsdlhttp; the quotes are
      // double because the document was written out again, while WsdlFiles used single quotes.
      String rewritten = "wsdl" + server.base();
      assertTrue(text, text.contains("location=\"" + rewritten + "b.wsdl\""));
      assertTrue(text, text.contains("schemaLocation=\"" + rewritten + "c.xsd\""));
      // Only checks that a wsdlhttps URL can be made; nothing is opened on it.
      assertTrue(URLFactory.newURL("wsdlhttps://127.0.0.1/a.wsdl") != null);
    }
  }

  @Test
  public void documentThatIsNoXmlIsServedAsItIs() throws Exception {
    File dir = WsdlFiles.write("");
    try (LoopbackServer server = new LoopbackServer(dir)) {
      // An unclosed tag cannot be parsed, so the text is expected back byte for byte.
      WsdlFiles.write(new File(dir, "bad.wsdl"), "<definitions");
      URL url = CachedWSDLReader.addModifedProtocol(URLFactory.newURL(server.base() + "bad.wsdl"));
      try (InputStream in = url.openStream()) {
        assertEquals("<definitions", new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
    }
  }

  @Test(expected = IOException.class)
  public void missingDocumentIsAnIOException() throws Exception {
    try (LoopbackServer server = new LoopbackServer(WsdlFiles.write(""))) {
      // The server answers 404 for Missing.wsdl, and opening the stream turns that into the
      // expected IOException.
      CachedWSDLReader.addModifedProtocol(URLFactory.newURL(server.base() + "Missing.wsdl")).openStream();
    }
  }
}
