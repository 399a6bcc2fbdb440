/*
 * Converts a map from int keys to boolean values in two forms. The binary form is a count and then
 * a key and value for each entry, in the map's iteration order. The text form is an array under
 * opt in which each entry holds the fields k and v. Readers build a HashMap, so the order of
 * entries is not kept. Holder boxes one map.
 */
package Common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class IntBoolMap
{
  public static void write(OputStream os, Map<Integer, Boolean> val)
  {
    if(val == null)
    {
      // A null map is written as count 0, and read turns that into an empty map rather than null.
      os.write(0);
      return;
    }
    os.write(val.size());
    for(Iterator<Map.Entry<Integer, Boolean> > _iter = val.entrySet().iterator(); _iter.hasNext();)
    {
      Map.Entry<Integer, Boolean> elem = _iter.next();
      os.write(elem.getKey());
      os.write(elem.getValue());
    }
  }

  public static Map<Integer, Boolean> read(IputStream is) throws Exception
  {
    Map<Integer, Boolean> val = new HashMap<Integer, Boolean>();
    int len = is.readInt();
    for(int i = 0; i < len; i++)
    {
      int key = is.readInt();
      boolean value = is.readBool();
    
      // If a key occurs twice in the stream, put keeps the later value.
      val.put(key, value);
    }
    return val;
  }

  public static void textWrite(OputStream os, String opt, Map<Integer, Boolean> val)
  {
    if(val == null)
    {
      return;
    }
    os.textArray(opt);
    for(Iterator<Map.Entry<Integer, Boolean> > _iter = val.entrySet().iterator(); _iter.hasNext();)
    {
      Map.Entry<Integer, Boolean> elem = _iter.next();
      os.textStart(opt);
      os.textWrite("k", elem.getKey());
      os.textWrite("v", elem.getValue());
      os.textEnd();
    }
  }

  /**
   * index is not used; entries are taken at positions 0 to textCount(opt)-1.
   */
  public static Map<Integer, Boolean> textRead(IputStream is, String opt, int index)
  {
    Map<Integer, Boolean> val = new HashMap<Integer, Boolean>();
    int len = is.textCount(opt);
    for(int i = 0; i < len; i++)
    {
      // Stops at the first entry that cannot be opened, so entries after a gap are lost rather
      // than skipped.
      if(!is.textStart(opt, i))
      {
        break;
      }
      // The null default tells a missing k apart from a real 0; an entry lacking k or v is left
      // out, but textEnd still runs to close it.
      Integer elem0 = is.textReadInt("k", 0, null);
      if(elem0 != null)
      {
        Boolean elem1 = is.textReadBool("v", 0, null);
        if(elem1 != null)
        {
          val.put(elem0, elem1);
        }
      }
      is.textEnd();
    }
    return val;
  }

  public final static class Holder
  {
    public Holder() {}
    public Holder(Map<Integer, Boolean> val)
    {
      value = val;
    }
    public Map<Integer, Boolean> value;
  }
}
// ----------------------------------------------------------------------
// Emacs variables
// Local Variables:
// mode: c++
// c-basic-offset: 2
// End:
// ----------------------------------------------------------------------
