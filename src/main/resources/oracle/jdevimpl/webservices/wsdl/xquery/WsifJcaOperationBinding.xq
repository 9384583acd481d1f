(: The WSIF JCA binding operation for the port type operation $opNode, to go into the binding
   $bindNode of the WSDL document $this: jca:operation, input, output and faults. WSDL elements
   get $bindNode's prefix. :)
declare namespace jca = "http://schemas.xmlsoap.org/wsdl/jca/";
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";

declare variable $this external;
declare variable $bindNode external;
declare variable $opNode external;
declare variable $wsdlPrefix external;

declare function local:wsdl($name as xs:string) as xs:QName {
  QName(namespace-uri($bindNode), string-join((prefix-from-QName(node-name($bindNode)), $name), ':'))
};

element { local:wsdl('operation') } {
  namespace jca { 'http://schemas.xmlsoap.org/wsdl/jca/' },
  $opNode/@name,
  <jca:operation/>,
  for $io in $opNode/(wsdl:input | wsdl:output | wsdl:fault)
  return element { local:wsdl(local-name($io)) } { $io/@name }
}
