// Stand-in for the WSDL vendor library's streamed attachments extension registry: registers its elements as unknown elements.
package oracle.j2ee.ws.wsdl.extensions.oracle.streaming;

import javax.wsdl.extensions.ExtensionRegistry;

import oracle.j2ee.ws.wsdl.extensions.UnknownExtensions;

public final class StreamAttachmentsExtension {
  // The namespace is this stand-in's own choice.
  private static final String NS_URI = "http://xmlns.oracle.com/webservices/wsdl/streaming";

  private StreamAttachmentsExtension() {
  }

  public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    UnknownExtensions.register(registry, NS_URI, "streamAttachments");
  }
}
