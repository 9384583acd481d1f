(: Builds a WSIF Java wsdl:binding for the port type $ptNode of the WSDL document $this (the port
   type may live in an imported document): named $bindName, typed $ptName (the port type's prefixed
   name in $this), java:binding, the format:typeMapping that FormatTypeProvider.xq gives (the
   panel fills in the format types), and one binding operation per port type operation with its
   java:operation (parameterOrder: the input parts, returnPart: the first output part), input,
   output and faults. WSDL elements get the prefix the document's root element has. :)
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";
declare namespace java = "http://schemas.xmlsoap.org/wsdl/java/";
declare namespace format = "http://schemas.xmlsoap.org/wsdl/formatbinding/";
declare namespace f = "http://xmlns.oracle.com/bali/xml/xquery";

declare variable $this external;
declare variable $ptNode external;
declare variable $bindName as xs:string external;
declare variable $ptName as xs:string external;

declare variable $root := $this/*;

declare function local:wsdl($name as xs:string) as xs:QName {
  QName(namespace-uri($root), string-join((prefix-from-QName(node-name($root)), $name), ':'))
};

(: The QName a prefixed value means at $scope; empty when its prefix is not declared there. :)
declare function local:qname($value as xs:string, $scope as element()) as xs:QName? {
  try { resolve-QName($value, $scope) } catch * { () }
};

(: The message an input, output or fault refers to. :)
declare function local:message($io as element()) as element()? {
  for $q in local:qname(string($io/@message), $io)
  return f:getMessageNode($this, 'message', 'name', local-name-from-QName($q),
                          string(namespace-uri-from-QName($q)))
};

declare function local:partNames($io as element()?) as xs:string* {
  $io ! local:message(.)/wsdl:part/@name ! string()
};

declare function local:attribute($name as xs:string, $values as xs:string*) as attribute()? {
  if (exists($values)) then attribute { $name } { string-join($values, ' ') } else ()
};

declare function local:typeName($part as element()) as xs:string {
  let $name := string(($part/@type, $part/@element)[1])
  let $q := local:qname($name, $part)
  let $prefix := in-scope-prefixes($root)[. != '' and namespace-uri-for-prefix(., $root) = namespace-uri-from-QName($q)][1]
  return if (exists($prefix)) then concat($prefix, ':', local-name-from-QName($q)) else $name
};

element { local:wsdl('binding') } {
  namespace java { 'http://schemas.xmlsoap.org/wsdl/java/' },
  namespace format { 'http://schemas.xmlsoap.org/wsdl/formatbinding/' },
  attribute name { $bindName },
  attribute type { $ptName },
  <java:binding/>,
  <format:typeMapping encoding="Java" style="Java">{
    for $type in distinct-values(
      for $io in $ptNode/wsdl:operation/(wsdl:input | wsdl:output | wsdl:fault)
      for $part in local:message($io)/wsdl:part[@type or @element]
      return local:typeName($part))
    return <format:typeMap typeName="{$type}" formatType=""/>
  }</format:typeMapping>,
  for $op in $ptNode/wsdl:operation
  return element { local:wsdl('operation') } {
    $op/@name,
    <java:operation methodName="{$op/@name}" methodType="instance">{
      local:attribute('parameterOrder', local:partNames($op/wsdl:input)),
      local:attribute('returnPart', local:partNames($op/wsdl:output)[1])
    }</java:operation>,
    for $io in $op/(wsdl:input | wsdl:output | wsdl:fault)
    return element { local:wsdl(local-name($io)) } { $io/@name }
  }
}
