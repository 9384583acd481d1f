// Stand-in for the IDE XML framework's XmlContextSetupHook: run for every new XmlContext once it
// is set up (see XmlContext.registerSetupHook).
package oracle.bali.xml.model;

public interface XmlContextSetupHook
{
  void setup(XmlContext context);
}
