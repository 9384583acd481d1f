(: The SOAP 1.2 binding operation for the port type operation $opNode, to go into the binding
   $bindNode of the WSDL document $this: soap12:operation, and its input, output and faults with
   soap12:body / soap12:fault, in the style of the binding's soap12:binding (document when unset) and
   the use of the binding's other bodies (literal when none). WSDL elements get $bindNode's
   prefix. $wsdlPrefix (the prefix of the port type's namespace) is not needed here. :)
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";
declare namespace soap12 = "http://schemas.xmlsoap.org/wsdl/soap12/";

declare variable $this external;
declare variable $bindNode external;
declare variable $opNode external;
declare variable $wsdlPrefix external;

declare variable $style := string(($bindNode/soap12:binding/@style, 'document')[1]);
declare variable $use := string(($bindNode//soap12:body/@use, 'literal')[1]);
declare variable $tns := string($opNode/ancestor::wsdl:definitions/@targetNamespace);

declare function local:wsdl($name as xs:string) as xs:QName {
  QName(namespace-uri($bindNode), string-join((prefix-from-QName(node-name($bindNode)), $name), ':'))
};

declare function local:encoding() as attribute()* {
  if ($style = 'rpc') then attribute namespace { $tns } else (),
  if ($use = 'encoded') then attribute encodingStyle { 'http://www.w3.org/2003/05/soap-encoding' } else ()
};

element { local:wsdl('operation') } {
  namespace soap12 { 'http://schemas.xmlsoap.org/wsdl/soap12/' },
  $opNode/@name,
  <soap12:operation style="{$style}" soapAction="{string-join((replace($tns, '/$', '')[.], $opNode/@name), '/')}"/>,
  for $io in $opNode/(wsdl:input | wsdl:output)
  return element { local:wsdl(local-name($io)) } { $io/@name, <soap12:body use="{$use}">{ local:encoding() }</soap12:body> },
  for $fault in $opNode/wsdl:fault
  return element { local:wsdl('fault') } {
    $fault/@name,
    <soap12:fault name="{$fault/@name}" use="{$use}">{ local:encoding() }</soap12:fault>
  }
}
