// Stand-in for the IDE XML framework's metadata provider: answers per-key metadata (display name,
// icon, favourite attribute, node creator, property editor, validators). This base provider knows
// nothing; StandaloneMetadataProvider answers from metadata files.
package oracle.bali.xml.metadata;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.bali.xml.util.NodeCreator;
import oracle.bali.xml.validator.BaseValidatorCallback;

import org.w3c.dom.Node;

public class MetadataProvider
{
  /** Property names a metadata entry may carry. */
  public static final String DISPLAY_NAME = "displayName";
  public static final String DISPLAY_FUNCTION = "displayFunction";
  public static final String BUNDLE = "bundle";
  public static final String ICON = "icon";
  public static final String FAVORITE_ATTRIBUTE = "favoriteAttribute";
  public static final String NODE_CREATOR = "nodeCreator";
  public static final String PROPERTY_EDITOR = "propertyEditor";
  public static final String VALIDATOR = "validator";

  /** The raw value of a metadata property of the key, or null when none is declared. */
  public String getProperty(XmlKey key, String name)
  {
    return null;
  }

  /** The display name of the key (a bundle key resolved in its bundle, else the text), or null. */
  public String getDisplayName(XmlKey key)
  {
    String value = getProperty(key, DISPLAY_NAME);
    if (value == null)
      return null;
    String bundle = getProperty(key, BUNDLE);
    if (bundle != null)
    {
      try
      {
        return ResourceBundle.getBundle(bundle, java.util.Locale.getDefault(),
                                        _loader()).getString(value);
      }
      catch (MissingResourceException e)
      {
        // not a bundle key: the value is the text itself
      }
    }
    return value;
  }

  /**
   * The display name of a node of the key: the key's display name followed by what its display
   * function (a static "Class.method(Node)" returning a String) gives for the node.
   */
  public String getDisplayName(XmlKey key, Node node)
  {
    String name = getDisplayName(key);
    String function = getProperty(key, DISPLAY_FUNCTION);
    if (function == null || node == null)
      return name;
    int dot = function.lastIndexOf('.');
    try
    {
      Method m = Class.forName(function.substring(0, dot), true, _loader())
        .getMethod(function.substring(dot + 1), Node.class);
      Object suffix = m.invoke(null, node);
      return (name == null ? "" : name) + (suffix == null ? "" : suffix.toString());
    }
    catch (ReflectiveOperationException | RuntimeException e)
    {
      return name;
    }
  }

  /** The classpath path of the key's icon, or null. */
  public String getIconPath(XmlKey key)
  {
    return getProperty(key, ICON);
  }

  /** The key of the attribute that names elements of the given element key, or null. */
  public XmlKey getFavoriteAttribute(XmlKey elementKey)
  {
    String attr = getProperty(elementKey, FAVORITE_ATTRIBUTE);
    if (attr == null)
      return null;
    return ImmutableXmlKey.createAttributeKey(elementKey.getElementPath(), attr);
  }

  /** A new instance of the key's node creator, or null when none is declared. */
  public NodeCreator getNodeCreator(XmlKey key)
  {
    return (NodeCreator) _newInstance(getProperty(key, NODE_CREATOR));
  }

  /** A new instance of the attribute key's property editor, or null when none is declared. */
  public Object getPropertyEditor(XmlKey attributeKey)
  {
    return _newInstance(getProperty(attributeKey, PROPERTY_EDITOR));
  }

  /** New instances of the key's validators (the property lists class names, comma separated). */
  public List<BaseValidatorCallback> getValidators(XmlKey key)
  {
    String names = getProperty(key, VALIDATOR);
    if (names == null)
      return Collections.emptyList();
    List<BaseValidatorCallback> out = new ArrayList<BaseValidatorCallback>();
    for (String name : names.split(","))
    {
      Object v = _newInstance(name.trim());
      if (v instanceof BaseValidatorCallback)
        out.add((BaseValidatorCallback) v);
    }
    return out;
  }

  static ClassLoader _loader()
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    return cl != null ? cl : MetadataProvider.class.getClassLoader();
  }

  private static Object _newInstance(String className)
  {
    if (className == null || className.isEmpty())
      return null;
    try
    {
      return Class.forName(className, true, _loader()).getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException | LinkageError e)
    {
      throw new IllegalStateException("Cannot create metadata class " + className, e);
    }
  }

}
