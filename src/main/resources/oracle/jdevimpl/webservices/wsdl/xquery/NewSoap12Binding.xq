(: Builds a SOAP 1.2 wsdl:binding for the port type $ptNode of the WSDL document $this (the port
   type may live in an imported document): named $bindName, typed $ptName (the port type's prefixed
   name in $this), soap12:binding with $style ("document" or "rpc"), and one binding operation per
   port type operation with its input, output and faults, each body or fault with $use ("literal"
   or "encoded"). WSDL elements get the prefix the document's root element has. :)
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";
declare namespace soap12 = "http://schemas.xmlsoap.org/wsdl/soap12/";

declare variable $this external;
declare variable $ptNode external;
declare variable $bindName as xs:string external;
declare variable $ptName as xs:string external;
declare variable $style as xs:string external;
declare variable $use as xs:string external;

declare variable $root := $this/*;
declare variable $tns := string($ptNode/ancestor::wsdl:definitions/@targetNamespace);

declare function local:wsdl($name as xs:string) as xs:QName {
  QName(namespace-uri($root), string-join((prefix-from-QName(node-name($root)), $name), ':'))
};

(: The body's encoding: rpc carries the port type's namespace, encoded the SOAP encoding. :)
declare function local:encoding() as attribute()* {
  if ($style = 'rpc') then attribute namespace { $tns } else (),
  if ($use = 'encoded') then attribute encodingStyle { 'http://www.w3.org/2003/05/soap-encoding' } else ()
};

element { local:wsdl('binding') } {
  namespace soap12 { 'http://schemas.xmlsoap.org/wsdl/soap12/' },
  attribute name { $bindName },
  attribute type { $ptName },
  <soap12:binding style="{$style}" transport="http://schemas.xmlsoap.org/soap/http"/>,
  for $op in $ptNode/wsdl:operation
  return element { local:wsdl('operation') } {
    $op/@name,
    <soap12:operation style="{$style}" soapAction="{string-join((replace($tns, '/$', '')[.], $op/@name), '/')}"/>,
    for $io in $op/(wsdl:input | wsdl:output)
    return element { local:wsdl(local-name($io)) } { $io/@name, <soap12:body use="{$use}">{ local:encoding() }</soap12:body> },
    for $fault in $op/wsdl:fault
    return element { local:wsdl('fault') } {
      $fault/@name,
      <soap12:fault name="{$fault/@name}" use="{$use}">{ local:encoding() }</soap12:fault>
    }
  }
}
