(: The SOAP 1.1 binding operation for the port type operation $opNode, to go into the binding
   $bindNode of the WSDL document $this: soap:operation, and its input, output and faults with
   soap:body / soap:fault, in the style of the binding's soap:binding (document when unset) and
   the use of the binding's other bodies (literal when none). WSDL elements get $bindNode's
   prefix. $wsdlPrefix (the prefix of the port type's namespace) is not needed here. :)
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";
declare namespace soap = "http://schemas.xmlsoap.org/wsdl/soap/";

declare variable $this external;
declare variable $bindNode external;
declare variable $opNode external;
declare variable $wsdlPrefix external;

declare variable $style := string(($bindNode/soap:binding/@style, 'document')[1]);
declare variable $use := string(($bindNode//soap:body/@use, 'literal')[1]);
declare variable $tns := string($opNode/ancestor::wsdl:definitions/@targetNamespace);

declare function local:wsdl($name as xs:string) as xs:QName {
  QName(namespace-uri($bindNode), string-join((prefix-from-QName(node-name($bindNode)), $name), ':'))
};

declare function local:encoding() as attribute()* {
  if ($style = 'rpc') then attribute namespace { $tns } else (),
  if ($use = 'encoded') then attribute encodingStyle { 'http://schemas.xmlsoap.org/soap/encoding/' } else ()
};

element { local:wsdl('operation') } {
  namespace soap { 'http://schemas.xmlsoap.org/wsdl/soap/' },
  $opNode/@name,
  <soap:operation style="{$style}" soapAction="{string-join((replace($tns, '/$', '')[.], $opNode/@name), '/')}"/>,
  for $io in $opNode/(wsdl:input | wsdl:output)
  return element { local:wsdl(local-name($io)) } { $io/@name, <soap:body use="{$use}">{ local:encoding() }</soap:body> },
  for $fault in $opNode/wsdl:fault
  return element { local:wsdl('fault') } {
    $fault/@name,
    <soap:fault name="{$fault/@name}" use="{$use}">{ local:encoding() }</soap:fault>
  }
}
