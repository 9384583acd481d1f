// Stand-in for the IDE's extension entry point: the host calls initialize() once when it loads the
// addin.
package oracle.ide;

public interface Addin
{
  void initialize();
}
