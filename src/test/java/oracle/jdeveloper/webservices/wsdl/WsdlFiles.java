/*
 * Builds three linked documents and writes them as UTF-8. a.wsdl in urn:a imports b.wsdl by
 * wsdl:import and c.xsd by xsd:import, uses b's Resp as an output, and declares partner link type
 * Link whose roles name a's PT and b's CallbackPT. The base string is put before both import
 * locations, so an empty base gives locations relative to a.wsdl and an http base points them at a
 * server.
 */
package oracle.jdeveloper.webservices.wsdl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small WSDL documents written into a folder for the reader tests.
 */
public class WsdlFiles {
  /**
   * An unclosed definitions start tag with the WSDL, schema and partner link prefixes; each caller
   * appends its own namespaces and targetNamespace and closes the tag.
   */
  public static final String HEAD =
      "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
      + " xmlns:plnk='http://schemas.xmlsoap.org/ws/2003/05/partner-link/'";

  /** a.wsdl imports b.wsdl (wsdl:import) and c.xsd (xsd:import), at the given base location. */
  public static String mainWsdl(String base) {
    return HEAD + " xmlns:tns='urn:a' xmlns:b='urn:b' targetNamespace='urn:a'>"
        + "<import namespace='urn:b' location='" + base + "b.wsdl'/>"
        + "<types><xsd:schema targetNamespace='urn:a'>"
        + "<xsd:import namespace='urn:c' schemaLocation='" + base + "c.xsd'/></xsd:schema></types>"
        + "<message name='Req'><part name='p' type='xsd:string'/></message>"
        + "<portType name='PT'><operation name='op'><input message='tns:Req'/><output message='b:Resp'/>"
        + "</operation></portType>"
        + "<plnk:partnerLinkType name='Link'>"
        + "<plnk:role name='server'><plnk:portType name='tns:PT'/></plnk:role>"
        + "<plnk:role name='client'><plnk:portType name='b:CallbackPT'/></plnk:role>"
        + "</plnk:partnerLinkType></definitions>";
  }

  public static final String B_WSDL = HEAD + " xmlns:tns='urn:b' targetNamespace='urn:b'>"
      + "<message name='Resp'><part name='r' type='xsd:int'/></message>"
      + "<portType name='CallbackPT'/></definitions>";

  public static final String C_XSD = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
      + " targetNamespace='urn:c'><xsd:element name='e' type='xsd:string'/></xsd:schema>";

  /** Writes a.wsdl (imports relative), b.wsdl and c.xsd into a new folder and returns it. */
  public static File write(String base) throws IOException {
    // A new temporary folder per call keeps each test's documents apart.
    File dir = Files.createTempDirectory("wsdl").toFile();
    write(new File(dir, "a.wsdl"), mainWsdl(base));
    write(new File(dir, "b.wsdl"), B_WSDL);
    write(new File(dir, "c.xsd"), C_XSD);
    return dir;
  }

  /**
   * Files.write truncates an existing file, which is how tests replace a.wsdl with absolute
   * imports.
   */
  public static void write(File file, String text) throws IOException {
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }
}
