(: Finds the named WSDL elements (children of wsdl:definitions) or, with $isSchema, the top-level
   schema components of one document. $elementName is the local name wanted ("type" stands for
   complexType and simpleType), $name the wanted name and $namespace the target namespace of the
   owning definitions or schema; "*" matches any. The model walker runs it over each document it
   visits: the open one and what it imports. :)
declare namespace wsdl = "http://schemas.xmlsoap.org/wsdl/";
declare namespace xsd = "http://www.w3.org/2001/XMLSchema";

declare variable $doc external;
declare variable $elementName as xs:string external;
declare variable $attribute as xs:string external;
declare variable $name as xs:string external;
declare variable $namespace as xs:string external;
declare variable $isSchema as xs:boolean external;

let $candidates :=
  if ($isSchema) then
    $doc//xsd:schema/xsd:*[if ($elementName = 'type')
                           then local-name() = ('complexType', 'simpleType')
                           else local-name() = $elementName]
  else
    $doc/wsdl:definitions/wsdl:*[local-name() = $elementName]
for $e in $candidates
let $owner := ($e/ancestor::*[self::xsd:schema or self::wsdl:definitions])[last()]
where ($name = '*' or $e/@name = $name)
  and ($namespace = '*' or string($owner/@targetNamespace) = $namespace)
return $e
