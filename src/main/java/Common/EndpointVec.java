/*
 * Converts a list of Endpoint records: the binary form is an element count followed by each
 * record, and the text form is an array under one key with one Endpoint entry per element. Holder
 * boxes one list.
 */
package Common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EndpointVec
{
  public static void write(OputStream os, List<Endpoint> val)
  {
    if(val == null)
    {
      // A null list is written as count 0, so reading it back gives an empty list rather than
      // null.
      os.write(0);
      return;
    }
    os.write(val.size());
    for(Iterator<Endpoint> _iter = val.iterator(); _iter.hasNext();)
    {
      Endpoint elem = _iter.next();
      Endpoint.write(os, elem);
    }
  }

  public static List<Endpoint> read(IputStream is) throws Exception
  {
    List<Endpoint> val = new ArrayList<Endpoint>();
    // The count comes straight from the stream; zero or a negative value leaves the list empty.
    int len = is.readInt();
    for(int i = 0; i < len; i++)
    {
      Endpoint ev = Endpoint.read(is);
      val.add(ev);
    }
    return val;
  }

  public static void textWrite(OputStream os, String key, List<Endpoint> val)
  {
    if(val == null)
    {
      return;
    }
    os.textArray(key);
    for(Iterator<Endpoint> _iter = val.iterator(); _iter.hasNext();)
    {
      Endpoint elem = _iter.next();
      // Each element is written under the array's own key, which is how textRead finds them by
      // position.
      Endpoint.textWrite(os, key, elem);
    }
  }

  /**
   * index is not used; entries are read at positions 0 to textCount(key)-1, and any that read as
   * null are dropped, so the result can be shorter than the count.
   */
  public static List<Endpoint> textRead(IputStream is, String key, int index)
  {
    List<Endpoint> val = new ArrayList<Endpoint>();
    int len = is.textCount(key);
    for(int i = 0; i < len; i++)
    {
      Endpoint ev = Endpoint.textRead(is, key, i);
      if(ev != null)
      {
        val.add(ev);
      }
    }
    return val;
  }

  public final static class Holder
  {
    public Holder() {}
    public Holder(List<Endpoint> val)
    {
      value = val;
    }
    public List<Endpoint> value;
  }
}
// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
