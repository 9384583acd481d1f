// Stand-in for the IDE's text buffer listener: told of every insert, remove and attribute change of a TextBuffer.
package oracle.javatools.buffer;

public interface TextBufferListener
{
  void insertUpdate(TextBuffer buffer, int offset, int count, char[] insertedData);

  void removeUpdate(TextBuffer buffer, int offset, int count, char[] removedData);

  /** @param attribute which attribute changed, e.g. {@link TextBuffer#ATTRIBUTE_READ_ONLY} */
  void attributeUpdate(TextBuffer buffer, int attribute);
}
