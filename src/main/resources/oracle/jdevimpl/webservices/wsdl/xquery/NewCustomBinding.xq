(: Builds a custom wsdl:binding for the port type $ptNode of the WSDL document $this (the port type
   may live in an imported document): named $bindName, typed $ptName (the port type's prefixed name
   in $this), with no protocol elements (the user adds them), and one binding operation per port
   type operation with its input, output and faults. WSDL elements get the prefix the document's
   root element has. :)
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";

declare variable $this external;
declare variable $ptNode external;
declare variable $bindName as xs:string external;
declare variable $ptName as xs:string external;

declare variable $root := $this/*;

declare function local:wsdl($name as xs:string) as xs:QName {
  QName(namespace-uri($root), string-join((prefix-from-QName(node-name($root)), $name), ':'))
};

element { local:wsdl('binding') } {
  attribute name { $bindName },
  attribute type { $ptName },
  for $op in $ptNode/wsdl:operation
  return element { local:wsdl('operation') } {
    $op/@name,
    for $io in $op/(wsdl:input | wsdl:output | wsdl:fault)
    return element { local:wsdl(local-name($io)) } { $io/@name }
  }
}
