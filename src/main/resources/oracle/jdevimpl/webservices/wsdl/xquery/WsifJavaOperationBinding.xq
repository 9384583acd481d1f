(: The WSIF Java binding operation for the port type operation $opNode, to go into the binding
   $bindNode of the WSDL document $this: java:operation (methodName the operation's name,
   parameterOrder the input parts, returnPart the first output part), input, output and faults.
   WSDL elements get $bindNode's prefix. :)
declare namespace java = "http://schemas.xmlsoap.org/wsdl/java/";
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";
declare namespace f = "http://xmlns.oracle.com/bali/xml/xquery";

declare variable $this external;
declare variable $bindNode external;
declare variable $opNode external;
declare variable $wsdlPrefix external;

declare function local:wsdl($name as xs:string) as xs:QName {
  QName(namespace-uri($bindNode), string-join((prefix-from-QName(node-name($bindNode)), $name), ':'))
};

(: The message an input or output refers to (in $this or what it imports). :)
declare function local:message($io as element()) as element()? {
  for $q in (try { resolve-QName(string($io/@message), $io) } catch * { () })
  return f:getMessageNode($this, 'message', 'name', local-name-from-QName($q),
                          string(namespace-uri-from-QName($q)))
};

declare function local:partNames($io as element()?) as xs:string* {
  $io ! local:message(.)/wsdl:part/@name ! string()
};

declare function local:attribute($name as xs:string, $values as xs:string*) as attribute()? {
  if (exists($values)) then attribute { $name } { string-join($values, ' ') } else ()
};

element { local:wsdl('operation') } {
  namespace java { 'http://schemas.xmlsoap.org/wsdl/java/' },
  $opNode/@name,
  <java:operation methodName="{$opNode/@name}" methodType="instance">{
    local:attribute('parameterOrder', local:partNames($opNode/wsdl:input)),
    local:attribute('returnPart', local:partNames($opNode/wsdl:output)[1])
  }</java:operation>,
  for $io in $opNode/(wsdl:input | wsdl:output | wsdl:fault)
  return element { local:wsdl(local-name($io)) } { $io/@name }
}
