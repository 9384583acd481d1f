// Stand-in for the IDE's XML help provider handed to code editors; this stand-in's code editor
// shows the editor's own help topic, so the provider carries nothing more.
package oracle.bali.xml.addin.help;

public class XMLHelpSupport
{
}
