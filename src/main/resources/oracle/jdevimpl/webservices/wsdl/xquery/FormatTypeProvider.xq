(: The format:typeMapping of a WSIF binding for the port type $ptNode of the WSDL document $this:
   one format:typeMap (formatType still empty) per distinct type or element of the parts of the
   messages the port type's operations use, named with the prefix $this has for its namespace.
   The messages are looked up with getMessageNode in $this and what it imports. :)
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";
declare namespace format = "http://schemas.xmlsoap.org/wsdl/formatbinding/";
declare namespace f = "http://xmlns.oracle.com/bali/xml/xquery";

declare variable $this external;
declare variable $ptNode external;

declare variable $root := $this/*;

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

declare function local:typeName($part as element()) as xs:string {
  let $name := string(($part/@type, $part/@element)[1])
  let $q := local:qname($name, $part)
  let $prefix := in-scope-prefixes($root)[. != '' and namespace-uri-for-prefix(., $root) = namespace-uri-from-QName($q)][1]
  return if (exists($prefix)) then concat($prefix, ':', local-name-from-QName($q)) else $name
};

<format:typeMapping encoding="Java" style="Java">{
  for $type in distinct-values(
    for $io in $ptNode/wsdl:operation/(wsdl:input | wsdl:output | wsdl:fault)
    for $part in local:message($io)/wsdl:part[@type or @element]
    return local:typeName($part))
  return <format:typeMap typeName="{$type}" formatType=""/>
}</format:typeMapping>
