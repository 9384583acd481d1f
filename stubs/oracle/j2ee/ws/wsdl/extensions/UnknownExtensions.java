// Stand-in helper of the WSDL vendor library's extension registries: registers a technology's elements with
// wsdl4j's unknown-element serializer and deserializer, so they are read as DOM and written back as they were.
package oracle.j2ee.ws.wsdl.extensions;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.UnknownExtensionDeserializer;
import javax.wsdl.extensions.UnknownExtensionSerializer;
import javax.xml.namespace.QName;

public final class UnknownExtensions {
  /** Every WSDL element that may carry extensibility elements. */
  private static final Class<?>[] PARENTS = {
    Definition.class, Types.class, Message.class, Part.class, PortType.class, Operation.class,
    Input.class, Output.class, Fault.class, Binding.class, BindingOperation.class,
    BindingInput.class, BindingOutput.class, BindingFault.class, Service.class, Port.class
  };

  private UnknownExtensions() {
  }

  /** Registers the named elements of the namespace, under every WSDL parent element. */
  public static void register(ExtensionRegistry registry, String namespace, String... localNames) {
    UnknownExtensionSerializer serializer = new UnknownExtensionSerializer();
    UnknownExtensionDeserializer deserializer = new UnknownExtensionDeserializer();
    for (String localName : localNames) {
      QName name = new QName(namespace, localName);
      for (Class<?> parent : PARENTS) {
        registry.registerSerializer(parent, name, serializer);
        registry.registerDeserializer(parent, name, deserializer);
        registry.mapExtensionTypes(parent, name, UnknownExtensibilityElement.class);
      }
    }
  }
}
