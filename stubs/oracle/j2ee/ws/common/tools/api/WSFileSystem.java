// Stand-in for the web services tools' file system abstraction: only passed along to locators here.
package oracle.j2ee.ws.common.tools.api;

public interface WSFileSystem {
}
